/*
 * Switches the base inventory scope between the active inventory and the downgraded-account flow,
 * based on the account's eligibility state. initialize acts once on the current state. launch
 * starts the child and then keeps collecting the eligibility flow, so later changes also cause a
 * transition. Each transition uses a newly created factory product and runs on the main
 * dispatcher. onDestroy stops the flow collection.
 */
package io.valt.valtandroid.scoping.authenticated.eligible.enrolled.setup.inventory

import valsavik.eligibility.EligibilityState
import valsavik.eligibility.isIneligible as isDowngraded
import valsavik.di.ViewHost
import io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory.BaseInventoryDataSourceLocal
import io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory.EligibilityDataSourceLocal
import io.valt.valtandroid.scoping.authenticated.eligible.enrolled.setup.inventory.active.InventoryDependencies
import io.valt.valtandroid.scoping.authenticated.eligible.enrolled.setup.inventory.downgraded.DowngradedAccountDependencies
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RealBaseInventoryCoordinator(
    dataSource: BaseInventoryDataSourceLocal,
    private val viewHost: ViewHost,
    private val eligibilityDataSourceLocal: EligibilityDataSourceLocal,
    private val inventoryFactory: InventoryDependencies.Factory,
    private val downgradedAccountFactory: DowngradedAccountDependencies.Factory
) : BaseInventoryCoordinator(dataSource) {
    /**
     * Holds the flow collection started by launch so that onDestroy can cancel it; it stays null
     * until launch runs.
     */
    private var eligibilityStateJob: Job? = null

    // Shows the inventory for eligible accounts and the downgraded-account flow for downgraded ones.
    private suspend fun processEligibilityChange(eligibilityState: EligibilityState) {
        // Both callers start on GlobalScope's default dispatcher, so this switch makes
        // transitionTo always run on Main.
        withContext(Dispatchers.Main) {
            // A state that matches neither branch leaves the current view unchanged.
            when {
                eligibilityState == EligibilityState.ELIGIBLE -> {
                    transitionTo(viewHost, inventoryFactory.create())
                }

                isDowngraded(eligibilityState) -> {
                    transitionTo(viewHost, downgradedAccountFactory.create())
                }
            }
        }
    }

    override fun initialize() {
        GlobalScope.launch {
            processEligibilityChange(eligibilityDataSourceLocal.eligibilityState)
        }
    }

    override fun launch() {
        GlobalScope.launch(Dispatchers.Main) {
            launchChild()
        }

        eligibilityStateJob = GlobalScope.launch {
            eligibilityDataSourceLocal.eligibilityStateFlow.collect { eligibilityState ->
                processEligibilityChange(eligibilityState)
            }
        }
    }

    override fun onDestroy() {
        eligibilityStateJob?.cancel()
    }
}
