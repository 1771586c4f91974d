/*
 * Coordinates account recovery. launch opens RecoveryIntroScreen as a new task, and invoke routes
 * the two Action values, either resending the notification or finishing recovery.
 */
package io.valt.valtandroid.scoping.authenticated.eligible.recovery

import valsavik.di.ViewHost
import valsavik.keyset.SecurePreferences
import valsavik.notifications.NotificationResender
import valsavik.factory2.SetupOption
import valsavik.onboarding.enableStep
import io.valt.valtandroid.recovery.RecoveryIntroScreen
import io.valt.valtandroid.scoping.authenticated.eligible.enrolled.DeviceEnrolledDependencies

class RealRecoveryCoordinator(
    private val viewHost: ViewHost,
    dataSource: RecoveryDataSourceLocal,
    private val resendNotification: NotificationResender,
    private val deviceEnrolledFactory: DeviceEnrolledDependencies.Factory,
    private val normalPreferences: SecurePreferences,
) : RecoveryCoordinator(dataSource) {

    override fun initialize() = Unit

    override fun launch() {
        viewHost.transitionAsNewTask { RecoveryIntroScreen() }
    }

    override fun invoke(action: Action) {
        when (action) {
            Action.AccountRecovered -> accountRecovered()
            Action.ResendNotification -> resendNotification.resend()
        }
    }

    override fun onDestroy() = Unit

    /**
     * Turns on the ShowRecoveryWords and ConnectComputer setup steps in normalPreferences, then
     * leaves this scope by transitioning to a newly created device-enrolled scope. The steps are
     * enabled before the hand-off.
     */
    private fun accountRecovered() {
        enableStep(normalPreferences, SetupOption.ShowRecoveryWords)
        enableStep(normalPreferences, SetupOption.ConnectComputer)

        transitionTo(viewHost, deviceEnrolledFactory.create())
    }
}
