/*
 * One-shot navigation effects: plain back on cancel, back with a result on use.
 */
package io.valt.valtandroid.inventory.presentation.addEditItem

import valsavik.viewstate.TransientState

sealed class PasswordGeneratorSettingsEffect : TransientState {
    data object NavigateBack : PasswordGeneratorSettingsEffect()

    data object NavigateBackWithResult : PasswordGeneratorSettingsEffect()
}
