/*
 * Coordinates an eligible, signed-in account until the device is enrolled, then hands off to the
 * next flow. initialize starts two independent background coroutines: one checks enrollment and,
 * if the device is not yet enrolled, starts an enrollment job; the other monitors enrollment
 * notifications. The enrollment result chooses the next screen: recovery for an additional device,
 * the enrolled flow for the first device, or an update, email-verification, sunset or error
 * screen. onDestroy cancels the two stored jobs, and the enrolled, recovery and sunset transitions
 * switch to the main dispatcher first.
 */
package io.valt.valtandroid.scoping.authenticated.eligible

import android.content.Intent
import android.net.Uri

import com.dropbox.core.v2.passwords.EnrollDeviceErrorException

import valsavik.logging.Logger
import valsavik.appversion.updateRequired
import valsavik.authenticated.AccountPersistor
import valsavik.eligibility.VerifyEmailDataSourceRemote
import valsavik.network2.Result
import valsavik.sharing.SetupError

import app.di.rootProvider
import valsavik.di.ViewHost

import io.valt.valtandroid.data.authenticated.eligible.EligibleAccountDataSourceLocal
import io.valt.valtandroid.launch.eligibility.VerifyEmailScreen
import io.valt.valtandroid.launch.sunset.EnrollmentSunsetFragment
import io.valt.valtandroid.launch.update.ClientDeprecationScreen
import io.valt.valtandroid.notifications.MonitorEnrollmentNotificationsBehavior
import io.valt.valtandroid.recovery.VerifyEnrolledDeviceUseCase
import io.valt.valtandroid.scoping.authenticated.eligible.enrolled.DeviceEnrolledDependencies
import io.valt.valtandroid.scoping.authenticated.eligible.recovery.RealRecoveryDataSourceLocal
import io.valt.valtandroid.scoping.authenticated.eligible.recovery.RecoveryDependencies

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.util.UUID

class RealEligibleCoordinator(
    private val viewHost: ViewHost,
    dataSource: EligibleAccountDataSourceLocal,
    private val verifyEnrolledDevice: VerifyEnrolledDeviceUseCase,
    private val monitorEnrollmentNotifications: MonitorEnrollmentNotificationsBehavior,
    private val enrollDevice: EnrollDeviceUseCase,
    private val deviceEnrolledDependencyFactory: DeviceEnrolledDependencies.Factory,
    private val recoveryDependencyFactory: RecoveryDependencies.Factory,
    private val verifyEmailDataSourceRemote: VerifyEmailDataSourceRemote,
    private val accountPersistor: AccountPersistor,
    private val defaultDispatcher: CoroutineDispatcher
): EligibleCoordinator(dataSource) {

    /**
     * Set only when the device was not already enrolled, so it stays null on the enrolled path and
     * onDestroy must allow for that.
     */
    private var enrollDeviceJob: Job? = null
    private var monitorNotificationsJob: Job? = null

    override fun initialize() {
        // GlobalScope.launch without a dispatcher runs on Dispatchers.Default; this job is not
        // stored, so onDestroy cannot cancel the check itself.
        GlobalScope.launch {
            if (verifyEnrolledDevice()) {
                transitionToDeviceEnrolled()
            } else {
                Logger.log("Waiting for device enrollment")
                startDeviceEnrollment()
            }
        }

        // Starts at the same time as the enrollment check and runs whatever that check finds,
        // until onDestroy cancels it.
        monitorNotificationsJob = GlobalScope.launch(defaultDispatcher) {
            monitorEnrollmentNotifications.startMonitoringNotifications()
        }
    }

    override fun launch() {
        launchChild()
    }

    override fun logOut() {
        rootProvider.coordinator().signoutAccount()
    }

    override fun onDestroy() {
        // Safe calls are needed because either job may never have been created.
        enrollDeviceJob?.cancel()
        monitorNotificationsJob?.cancel()
    }

    override fun showLearnMore() {
        val learnMoreUri = "https://help.example/installs/passwords-discontinuation"
        // ACTION_VIEW with a URI lets the system choose which app opens the page.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(learnMoreUri))
        viewHost.startActivity(intent)
    }

    private suspend fun showEnrollmentSunset() {
        withContext(Dispatchers.Main) {
            // The fragment receives this coordinator, and transitionAsNewTask is called on the
            // main thread.
            viewHost.transitionAsNewTask { EnrollmentSunsetFragment(this@RealEligibleCoordinator) }
        }
    }

    private fun startDeviceEnrollment() {
        enrollDeviceJob = GlobalScope.launch(defaultDispatcher) {
            // Success carries an EnrolledTransition, and every other result falls through to the
            // else branch.
            when (val result = enrollDevice()) {
                is Result.Success -> {
                    Logger.log("Device is enrolled")
                    when (val response = result.value) {
                        is EnrolledTransition.AdditionalDeviceEnrolled -> {
                            // The keyset identifier returned for an additional device is what the
                            // recovery data source is built from.
                            transitionToRecovery(response.keysetIdentifier)
                        }
                        is EnrolledTransition.InitialDeviceEnrolled -> {
                            transitionToDeviceEnrolled()
                        }
                    }
                }
                else -> {
                    // An outdated client is sent to the update screen before any enrollment error is handled
                    if (dataSource.updateRequired()) {
                        // Takes priority over the specific errors, so even a NOT_VERIFIED failure
                        // shows this screen when an update is required.
                        viewHost.transitionTo { ClientDeprecationScreen() }
                    } else if (result is Result.Failure) {
                        val reason = result.reason
                        // Both special cases need an EnrollDeviceErrorException with a matching
                        // errorValue; any other exception, or any other errorValue, reaches the
                        // generic error message.
                        if (reason is EnrollDeviceErrorException && reason.errorValue == SetupError.NOT_VERIFIED_VALUE) {
                            // The screen gets this coordinator plus the local source, remote
                            // source and persistor it needs to check verification.
                            viewHost.transitionTo { VerifyEmailScreen(this@RealEligibleCoordinator, dataSource, verifyEmailDataSourceRemote, accountPersistor) }
                        } else if (reason is EnrollDeviceErrorException && reason.errorValue == SetupError.PASSWORDS_SUNSET_VALUE) {
                            showEnrollmentSunset()
                        } else {
                            Logger.log("Unable to enroll device because of server failure")
                            // The raw failure reason is passed on to the view host to display.
                            viewHost.showErrorMessage(reason)
                        }
                    }
                }
            }
        }
    }

    private suspend fun transitionToDeviceEnrolled() {
        withContext(Dispatchers.Main) {
            // The enrolled dependencies are created on the main dispatcher, right before the
            // transition that uses them.
            val dependencies = deviceEnrolledDependencyFactory.create()
            transitionTo(viewHost, dependencies)
        }
    }

    private suspend fun transitionToRecovery(keysetIdentifier: UUID) {
        withContext(Dispatchers.Main) {
            // The new local val is not in scope within its own initializer, so the dataSource
            // argument is the inherited account source, which becomes wrapped with the keyset
            // identifier.
            val dataSource = RealRecoveryDataSourceLocal(keysetIdentifier, dataSource)
            val dependencies = recoveryDependencyFactory.create(dataSource)
            transitionTo(viewHost, dependencies)
        }
    }
}
