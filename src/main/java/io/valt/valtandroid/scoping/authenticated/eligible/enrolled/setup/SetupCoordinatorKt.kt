@file:JvmName("SetupCoordinatorKt")

package io.valt.valtandroid.scoping.authenticated.eligible.enrolled.setup

import valsavik.factory2.SetupOption

/**
 * The ordered onboarding steps shown on this device; a step is skipped once it has been seen.
 */
val deviceOnboarding = listOf(
    SetupOption.EnableAutoLock,
    SetupOption.ShowRecoveryWords,
    SetupOption.ConnectComputer,
)
