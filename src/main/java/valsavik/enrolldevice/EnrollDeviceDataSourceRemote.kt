/*
 * Groups the server calls of device enrollment as suspend functions.
 */
package valsavik.enrolldevice

import io.valt.valtandroid.data.authenticated.eligible.EligibleAccountDataSourceLocal
import valsavik.enrollment.EnrollAction
import valsavik.network2.Result
import valsavik.sharing.AccessPolicy
import valsavik.sharing.EnrollmentStatus

/**
 * The server side of device enrollment: enroll this device, acknowledge received keys, and answer
 * another device's request.
 */
interface EnrollDeviceDataSourceRemote {
    /**
     * Takes the stored eligible account and wraps the enrollment status in a Result.
     */
    suspend fun enrollDevice(eligibleAccount: EligibleAccountDataSourceLocal): Result<EnrollmentStatus>

    suspend fun ackKeyTransferred(authToken: String): Boolean

    /**
     * An answer names the enrolling device, the access policy and the requested action.
     */
    suspend fun transmitKeys(authToken: String, enrollingDeviceId: String, state: AccessPolicy, enrollAction: EnrollAction): Boolean
}
