/*
 * Setup scope contract: it provides a SetupCoordinator, and its Factory creates the scope.
 */
package io.valt.valtandroid.scoping.authenticated.eligible.enrolled.setup

import io.valt.valtandroid.scoping.CoordinatorProvider

interface SetupDependencies : CoordinatorProvider<SetupCoordinator> {
    interface Factory {
        fun create(): SetupDependencies
    }
}
