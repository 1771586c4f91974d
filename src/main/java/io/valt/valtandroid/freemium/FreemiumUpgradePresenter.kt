/*
 * Drives the upgrade screen's two phases. The screen dispatches actions, and handleAction updates
 * the persistent state (referrer and beforeUpgrade) or emits navigation effects. Every presenter
 * starts in the before-upgrade phase. A successful upgrade call flips beforeUpgrade to false,
 * which the screen renders as the confirmation view. Analytics events carry the referrer recorded
 * by Open, so Open should reach the presenter before the other actions.
 */
package io.valt.valtandroid.freemium

import com.airbnb.mvrx.ViewModelContext
import valsavik.analytics.ActionSurface
import valsavik.analytics.ActionSurfaceHolder
import valsavik.analytics.AnalyticsReporter
import freemium.FreemiumUpgradePersistentState
import valsavik.violet.PresenterFactory
import valsavik.violet.VioletPresenter
import valsavik.ui2.logSelectWithReporter
import valsavik.ui2.logShownWithReporter
import valsavik.ui2.logSucceedWithReporter
import io.valt.valtandroid.scoping.authenticated.UpgradeToFreemiumPaintedDoorTrialUseCase
import io.valt.valtandroid.scoping.authenticated.eligible.enrolled.setup.inventory.active.inventoryDependencies
import kotlinx.coroutines.launch

class FreemiumUpgradePresenter(
    initialState: FreemiumUpgradePersistentState,
    private val analyticsReporter: AnalyticsReporter,
    private val upgradeUseCase: UpgradeToFreemiumPaintedDoorTrialUseCase,
) : VioletPresenter<FreemiumUpgradePersistentState, FreemiumUpgradeEffect, FreemiumUpgradeAction>(
    initialState,
), ActionSurfaceHolder {
    /**
     * Surface attached to every analytics event logged by this presenter.
     */
    override val actionSurface: ActionSurface = ActionSurface.INVENTORY

    companion object : PresenterFactory<FreemiumUpgradePresenter, FreemiumUpgradePersistentState, FreemiumUpgradeEffect> {
        /**
         * The referrer is not read from viewModelContext here; it is filled in later by the Open
         * action.
         */
        override fun createPresenterState(viewModelContext: ViewModelContext): FreemiumUpgradePersistentState =
            FreemiumUpgradePersistentState(beforeUpgrade = true)

        override fun create(
            viewModelContext: ViewModelContext,
            initialState: FreemiumUpgradePersistentState,
        ): FreemiumUpgradePresenter {
            // Both collaborators are taken from the inventory dependency provider reached through
            // viewModelContext.
            val provider = viewModelContext.inventoryDependencies()
            return FreemiumUpgradePresenter(
                initialState,
                provider.analyticsReporter(),
                provider.upgradeToFreemiumTrial(),
            )
        }
    }

    override fun handleAction(action: FreemiumUpgradeAction) {
        when (action) {
            is FreemiumUpgradeAction.Open -> {
                // Stores the referrer so the later success and dismiss events can report it.
                setPersistentState { copy(referrer = action.referrer) }
                logShownWithReporter(analyticsReporter, "upgrade_freemium_screen", actionSurface, action.referrer)
            }
            FreemiumUpgradeAction.Upgrade -> {
                // Runs the upgrade in viewModelScope, apart from the dispatching call, so
                // handleAction returns before the result is known.
                viewModelScope.launch {
                    // A false result leaves beforeUpgrade true and emits nothing, so the screen
                    // keeps showing the offer and the user can tap Upgrade again.
                    if (upgradeUseCase()) {
                        setPersistentState { copy(beforeUpgrade = false) }
                        // The referrer comes from state rather than from the action, because
                        // Upgrade carries none.
                        observeState {
                            logSucceedWithReporter(analyticsReporter, "upgrade_freemium", actionSurface, it.referrer)
                        }
                    }
                }
            }
            // Dismiss depends on the phase. Before upgrading, it logs a dismissal and steps back.
            // After upgrading, it goes to the inventory, the same as ContinueAfterUpgrade.
            FreemiumUpgradeAction.Dismiss -> observeState {
                if (it.beforeUpgrade) {
                    logSelectWithReporter(analyticsReporter, "dismiss_upgrade_freemium_screen", actionSurface, it.referrer)
                    setTransientState { FreemiumUpgradeEffect.Back }
                } else {
                    setTransientState { FreemiumUpgradeEffect.ToInventory }
                }
            }
            // The screen wires this to its button only after a successful upgrade, and it goes
            // straight to the inventory without logging.
            FreemiumUpgradeAction.ContinueAfterUpgrade -> setTransientState { FreemiumUpgradeEffect.ToInventory }
        }
    }
}
