/*
 * Navigation outcomes the presenter emits for the screen to act on: step back, or open the
 * inventory.
 */
package io.valt.valtandroid.freemium

import valsavik.viewstate.TransientState

sealed class FreemiumUpgradeEffect : TransientState {
    data object Back : FreemiumUpgradeEffect()
    data object ToInventory : FreemiumUpgradeEffect()
}
