/*
 * Merged recovery scope that reuses RecoveryDependencies and its Factory unchanged.
 */
package io.valt.valtandroid.scoping.authenticated.eligible.recovery

interface MergedRecoveryDependencies : RecoveryDependencies {

    fun interface Factory : RecoveryDependencies.Factory
}
