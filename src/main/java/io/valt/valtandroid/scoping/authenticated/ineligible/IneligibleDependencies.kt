/*
 * Dependency scope that supplies an IneligibleCoordinator, created through its Factory.
 */
package io.valt.valtandroid.scoping.authenticated.ineligible

import io.valt.valtandroid.scoping.CoordinatorProvider

interface IneligibleDependencies : CoordinatorProvider<IneligibleCoordinator> {
    interface Factory {
        fun create(): IneligibleDependencies
    }
}
