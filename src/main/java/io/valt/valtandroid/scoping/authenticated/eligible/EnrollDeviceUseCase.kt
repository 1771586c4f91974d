/*
 * Enrolls this device remotely, then records the result locally and reports it. The remote call
 * reads the eligible-account data source. On success the device HID is saved and the active keyset
 * name is parsed as a UUID. An initial enrollment also bootstraps the new device for that keyset,
 * and an analytics success event is logged before the matching transition is returned. A failure
 * returns early, so nothing is saved, bootstrapped or logged.
 */
package io.valt.valtandroid.scoping.authenticated.eligible

import valsavik.analytics.ActionSurface
import valsavik.analytics.AnalyticsReporter
import valsavik.analytics.EventAction
import valsavik.enrolldevice.EnrollDeviceDataSourceRemote
import valsavik.factory2.saveDeviceHid
import valsavik.keyset.SecurePreferences
import valsavik.network2.Result
import valsavik.sharing.EnrollmentStatus
import valsavik.sharing.EnrollmentKind
import io.valt.valtandroid.data.authenticated.eligible.EligibleAccountDataSourceLocal
import io.valt.valtandroid.recovery.BootstrapNewDeviceUseCase
import java.util.UUID

class EnrollDeviceUseCase(
    private val dataSource: EligibleAccountDataSourceLocal,
    private val enrollDeviceDataSource: EnrollDeviceDataSourceRemote,
    private val bootstrapNewDevice: BootstrapNewDeviceUseCase,
    private val analyticsReporter: AnalyticsReporter,
    private val normalPreferences: SecurePreferences,
) {

    suspend operator fun invoke(): Result<EligibleCoordinator.EnrolledTransition> {
        val response = enrollDeviceDataSource.enrollDevice(dataSource)
        if (response is Result.Failure) {
            return response
        }
        val result = (response as Result.Success<EnrollmentStatus>).value
        normalPreferences.saveDeviceHid(result.deviceHid)

        // Keyset name text that is not a UUID makes fromString throw IllegalArgumentException,
        // after the HID has already been saved.
        val keysetIdentifier = UUID.fromString(result.activeKeysetName)

        val deviceCount: Int
        // Only the first device of a keyset needs to be bootstrapped
        val transition = when (result.status) {
            EnrollmentKind.initialEnrollment -> {
                deviceCount = 0
                bootstrapNewDevice(keysetIdentifier)
                EligibleCoordinator.EnrolledTransition.InitialDeviceEnrolled(keysetIdentifier)
            }

            else -> {
                // The analytics label is this count as text: two requested devices log "2", while
                // an initial enrollment logs "0".
                deviceCount = result.status.deviceRequested.size
                EligibleCoordinator.EnrolledTransition.AdditionalDeviceEnrolled(keysetIdentifier)
            }
        }
        analyticsReporter.log(
            EventAction.SUCCEED,
            "passwords_eligible",
            ActionSurface.SIGNIN_STEPS,
            "$deviceCount"
        )
        return Result.Success(transition)
    }
}
