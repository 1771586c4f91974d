/*
 * Coordinates the ineligible-account scope. Launching shows the ineligible screen. Each action
 * goes to the waitlist or different-account behavior, and the view state is read from the
 * eligibility data source. Initialization and destruction do nothing.
 */
package io.valt.valtandroid.scoping.authenticated.ineligible

import valsavik.di.ViewHost
import valsavik.eligibility.IneligibleViewState
import io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory.EligibilityDataSourceLocal
import io.valt.valtandroid.data.authenticated.ineligible.IneligibleAccountDataSourceLocal
import io.valt.valtandroid.launch.eligibility.IneligibleScreen

class RealIneligibleCoordinator(
    private val viewHost: ViewHost,
    dataSource: IneligibleAccountDataSourceLocal,
    private val eligibilityDataSourceLocal: EligibilityDataSourceLocal,
    private val joinWaitlistBehavior: JoinWaitlistBehavior,
    private val differentAccountBehavior: DifferentAccountBehavior,
) : IneligibleCoordinator(dataSource) {
    override fun initialize() {}

    override fun launch() {
        viewHost.transitionTo { IneligibleScreen() }
    }

    override fun onDestroy() {}

    override fun proceed(action: IneligibleActions.IneligibleAction) {
        when(action) {
            // This scope has nothing to export, so this action throws an IllegalStateException
            // instead of being ignored; it must not be sent to this coordinator.
            IneligibleActions.IneligibleAction.ExportInventory -> error("ExportInventory is not a valid action for this scope")
            IneligibleActions.IneligibleAction.JoinWaitlist -> joinWaitlistBehavior.invoke()
            IneligibleActions.IneligibleAction.DifferentAccount -> differentAccountBehavior.invoke()
        }
    }

    /**
     * Not a downgrade and nothing to export: those belong to the downgraded-account scope.
     */
    override fun toViewState(): IneligibleViewState {
        // The values are read again on each call, so a waitlist join recorded by
        // JoinWaitlistBehavior appears in the next view state built here.
        return IneligibleViewState(
            eligibilityState = eligibilityDataSourceLocal.eligibilityState,
            joinedWaitlist = eligibilityDataSourceLocal.joinedWaitlist,
            isDowngrade = false,
            hasPasswordsToExport = false,
            context = eligibilityDataSourceLocal.analyticsContext,
        )
    }
}
