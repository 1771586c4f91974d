/*
 * Defines the user intents the upgrade presenter handles: opening with a referrer, upgrading,
 * dismissing, and continuing after an upgrade.
 */
package io.valt.valtandroid.freemium

import valsavik.action.Action

sealed class FreemiumUpgradeAction : Action {
    class Open(
        val referrer: String,
    ) : FreemiumUpgradeAction()

    data object Upgrade : FreemiumUpgradeAction()
    data object Dismiss : FreemiumUpgradeAction()
    data object ContinueAfterUpgrade : FreemiumUpgradeAction()
}
