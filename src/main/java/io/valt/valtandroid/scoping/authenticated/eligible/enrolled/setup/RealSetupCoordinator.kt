/*
 * Runs device setup. Each unseen step of deviceOnboarding is shown in list order, and the base
 * inventory child starts once every step has been seen. initialize records whether any step is
 * still unseen. launch clears the view task and shows the first pending screen. The coordinator is
 * passed to each step behavior as its Dismissible callback, and each dismiss re-checks the steps
 * to pick the next screen.
 */
package io.valt.valtandroid.scoping.authenticated.eligible.enrolled.setup

import valsavik.analytics.EventAction as ActionResult
import valsavik.analytics.AnalyticsReporter
import valsavik.analytics.ActionSurface as Origin
import valsavik.factory2.SetupOption
import valsavik.logging.Logger
import valsavik.navigation.Dismissible
import valsavik.di.ViewHost
import io.valt.valtandroid.data.authenticated.eligible.enrolled.SetupDataSourceLocal
import io.valt.valtandroid.scoping.authenticated.eligible.enrolled.setup.inventory.BaseInventoryDependencies
import io.valt.valtandroid.settings.setup.ConnectComputerBehavior
import io.valt.valtandroid.settings.setup.EnableAutoLockBehavior
import io.valt.valtandroid.settings.setup.EnableAutofillBehavior
import io.valt.valtandroid.settings.setup.SetupBehavior
import io.valt.valtandroid.settings.setup.ShowRecoveryWordsBehavior

class RealSetupCoordinator(
    private val viewHost: ViewHost,
    dataSource: SetupDataSourceLocal,
    private val baseInventoryFactory: BaseInventoryDependencies.Factory,
    private val enableAutofillBehavior: EnableAutofillBehavior,
    private val enableAutoLockBehavior: EnableAutoLockBehavior,
    private val connectComputerBehavior: ConnectComputerBehavior,
    private val showRecoveryWordsBehavior: ShowRecoveryWordsBehavior,
    private val analyticsReporter: AnalyticsReporter,
) : SetupCoordinator(dataSource), Dismissible {

    /**
     * Set only in initialize and never reset, so it reflects the seen state at initialization
     * rather than the current state.
     */
    private var isOnboarding = false

    private fun proceedToNextScreen() {
        // For example, if EnableAutoLock has been seen but ShowRecoveryWords has not, the next
        // step is ShowRecoveryWords, and ConnectComputer waits for a later pass.
        val nextOnboardingStep = deviceOnboarding.firstOrNull { !dataSource.hasBeenSeen(it) }

        if (nextOnboardingStep != null) {
            Logger.info("Onboarding [$nextOnboardingStep]")
            nextOnboardingStep.toBehavior().launch(Origin.ONBOARDING, callback = this)
        } else {
            registerChild(baseInventoryFactory.create())
            launchChild()
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <C : SetupBehavior<*>> behaviorFor(behavior: SetupOption): C {
        return behavior.toBehavior() as C
    }

    override fun dismiss() {
        if (isOnboarding) {
            // When every step has been seen, the completion event is logged and the method falls
            // through to proceedToNextScreen, which starts the inventory. Otherwise the next
            // unseen step is shown.
            if (deviceOnboarding.all(dataSource::hasBeenSeen)) {
                analyticsReporter.log(ActionResult.SUCCEED, "onboarding_complete", Origin.ONBOARDING)
            } else {
                proceedToNextScreen()
                return
            }
        }

        proceedToNextScreen()
    }

    /**
     * EnableAutofill is mapped here but is not in deviceOnboarding, so it can only be reached
     * through behaviorFor.
     */
    private fun SetupOption.toBehavior(): SetupBehavior<*> = when (this) {
        SetupOption.EnableAutoLock -> enableAutoLockBehavior
        SetupOption.EnableAutofill -> enableAutofillBehavior
        SetupOption.ConnectComputer -> connectComputerBehavior
        SetupOption.ShowRecoveryWords -> showRecoveryWordsBehavior
        else -> throw NotImplementedError()
    }

    override fun initialize() {
        // The step check here uses the same rule as proceedToNextScreen.
        isOnboarding = deviceOnboarding.firstOrNull { !dataSource.hasBeenSeen(it) } != null

        if (!isOnboarding) {
            registerChild(baseInventoryFactory.create())
        }
    }

    override fun launch() {
        viewHost.clearTask()

        proceedToNextScreen()
    }

    override fun onDestroy() = Unit
}
