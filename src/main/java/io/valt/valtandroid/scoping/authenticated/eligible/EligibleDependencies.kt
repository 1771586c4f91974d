/*
 * Scope dependencies that provide an EligibleCoordinator, built through a no-argument factory.
 */
package io.valt.valtandroid.scoping.authenticated.eligible

import io.valt.valtandroid.scoping.CoordinatorProvider

interface EligibleDependencies : CoordinatorProvider<EligibleCoordinator> {
    fun interface Factory {
        fun create(): EligibleDependencies
    }
}
