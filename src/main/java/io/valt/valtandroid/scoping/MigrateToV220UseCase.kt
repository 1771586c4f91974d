/*
 * A migration step run as a suspend call, with two revert entry points.
 */
package io.valt.valtandroid.scoping

interface MigrateToV220UseCase {
    suspend operator fun invoke()
    fun revertToPreV220()
    fun revertOnboardingFlow()
}
