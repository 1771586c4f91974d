/*
 * Merged variant of the downgraded-account scope, which reuses its coordinator provider and
 * no-argument Factory unchanged.
 */
package io.valt.valtandroid.scoping.authenticated.eligible.enrolled.setup.inventory.downgraded

interface MergedDowngradedAccountDependencies : DowngradedAccountDependencies {

    fun interface Factory: DowngradedAccountDependencies.Factory
}
