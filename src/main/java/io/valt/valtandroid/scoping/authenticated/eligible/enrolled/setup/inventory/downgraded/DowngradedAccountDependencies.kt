/*
 * Dependency scope for the downgraded-account flow: it supplies that coordinator, and its Factory
 * builds the scope without arguments.
 */
package io.valt.valtandroid.scoping.authenticated.eligible.enrolled.setup.inventory.downgraded

import io.valt.valtandroid.scoping.CoordinatorProvider

interface DowngradedAccountDependencies :
    CoordinatorProvider<DowngradedAccountCoordinator> {

    fun interface Factory {
        fun create(): DowngradedAccountDependencies
    }
}
