@file:JvmName("SetupCoordinatorKt")

package io.valt.valtandroid.scoping.authenticated.eligible.enrolled.setup

import valsavik.factory2.OnboardingStep

/**
 * The ordered onboarding steps shown on this device; a step is skipped once it has been seen.
 */
internal val deviceOnboarding = listOf(
    OnboardingStep.EnableAutoLock,
    OnboardingStep.ShowRecoveryWords,
    OnboardingStep.ConnectComputer,
)
