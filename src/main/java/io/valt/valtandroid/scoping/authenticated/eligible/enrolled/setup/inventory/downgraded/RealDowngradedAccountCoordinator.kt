/*
 * Concrete downgraded-account coordinator. launch opens IneligibleScreen as a new task, the user's
 * choices come back through proceed, and toViewState builds that screen's state from
 * EligibilityDataSourceLocal. Each action is handed to an injected behavior, so this class only
 * routes calls and keeps no state beyond its constructor dependencies. initialize and onDestroy do
 * nothing, so nothing has to be set up before launch or torn down afterwards.
 */
package io.valt.valtandroid.scoping.authenticated.eligible.enrolled.setup.inventory.downgraded

import valsavik.analytics.ActionSurface
import valsavik.di.ViewHost
import valsavik.eligibility.IneligibleViewState
import io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory.DowngradedAccountDataSourceLocal
import io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory.EligibilityDataSourceLocal
import io.valt.valtandroid.export.ExportInventoryBehavior
import io.valt.valtandroid.launch.eligibility.IneligibleScreen
import io.valt.valtandroid.scoping.authenticated.ineligible.DifferentAccountBehavior
import io.valt.valtandroid.scoping.authenticated.ineligible.IneligibleActions
import io.valt.valtandroid.scoping.authenticated.ineligible.JoinWaitlistBehavior

class RealDowngradedAccountCoordinator(
    private val viewHost: ViewHost,
    dataSource: DowngradedAccountDataSourceLocal,
    private val eligibilityDataSourceLocal: EligibilityDataSourceLocal,
    private val exportInventoryBehavior: ExportInventoryBehavior,
    private val joinWaitlistBehavior: JoinWaitlistBehavior,
    private val differentAccountBehavior: DifferentAccountBehavior,
) : DowngradedAccountCoordinator(dataSource) {

    override fun initialize() = Unit

    override fun launch() {
        viewHost.transitionAsNewTask { IneligibleScreen() }
    }

    override fun onDestroy() = Unit


    override fun proceed(action: IneligibleActions.IneligibleAction) {
        when (action) {
            IneligibleActions.IneligibleAction.ExportInventory -> {
                // Exports using this coordinator's downgraded data source, tagged with the
                // INELIGIBLE action surface and passed the eligibility source's analytics context.
                exportInventoryBehavior.invoke(
                    dataSource,
                    ActionSurface.INELIGIBLE,
                    eligibilityDataSourceLocal.analyticsContext
                )
            }
            IneligibleActions.IneligibleAction.JoinWaitlist -> joinWaitlistBehavior.invoke()
            IneligibleActions.IneligibleAction.DifferentAccount -> {
                differentAccountBehavior.invoke()
            }
        }
    }

    override fun toViewState(): IneligibleViewState {
        // The eligibility state and the waitlist flag are read from the eligibility source on
        // every call, so each view state reflects their current values; the two middle arguments
        // are always true here.
        return IneligibleViewState(
            eligibilityDataSourceLocal.eligibilityState,
            eligibilityDataSourceLocal.joinedWaitlist,
            true,
            true,
            eligibilityDataSourceLocal.analyticsContext
        )
    }
}
