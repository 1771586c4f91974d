/*
 * Exposes a BaseInventoryCoordinator through CoordinatorProvider, with a Factory that builds each
 * dependency set.
 */
package io.valt.valtandroid.scoping.authenticated.eligible.enrolled.setup.inventory

import io.valt.valtandroid.scoping.CoordinatorProvider

interface BaseInventoryDependencies : CoordinatorProvider<BaseInventoryCoordinator> {
    interface Factory {
        fun create(): BaseInventoryDependencies
    }
}
