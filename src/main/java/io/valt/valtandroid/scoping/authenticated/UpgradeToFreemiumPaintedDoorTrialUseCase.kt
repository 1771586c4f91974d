/*
 * Contract for starting the trial, returning whether the upgrade succeeded.
 */
package io.valt.valtandroid.scoping.authenticated

interface UpgradeToFreemiumPaintedDoorTrialUseCase {
    suspend operator fun invoke(): Boolean
}
