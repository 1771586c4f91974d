/*
 * Declares suspending enrollment calls: enrolling a device under an access policy and action,
 * checking enrollment with a token, and loading eligibility from a local data source as a Result.
 */
package valsavik.enrolldevice

import valsavik.enrollment.EnrollAction
import valsavik.network2.Result
import valsavik.sharing.AccessPolicy
import valsavik.sharing.EnrollmentStatus
import io.valt.valtandroid.data.authenticated.eligible.EligibleAccountDataSourceLocal

public interface EnrollmentRepository {
    public suspend fun enrollDevice(authToken: String, enrollingDeviceId: String, state: AccessPolicy, enrollAction: EnrollAction): Boolean

    public suspend fun checkEnrollment(authToken: String): Boolean

    public suspend fun loadEligibility(dataSource: EligibleAccountDataSourceLocal): Result<EnrollmentStatus>
}
