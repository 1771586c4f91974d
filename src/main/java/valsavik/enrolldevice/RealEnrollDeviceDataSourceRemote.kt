/*
 * Sends device enrollment, key-transfer acknowledgement and key transmission requests. Each one
 * runs through the request runner under an auth token, which comes either from the caller or from
 * the eligible account. Enrollment hands back the runner's Result, while the other two reduce it
 * to a Boolean that is true only for Success.
 */
package valsavik.enrolldevice

import android.util.Base64
import app.crypto2.Base64Codec
import valsavik.enrollment.EnrollAction
import valsavik.logging.Logger
import valsavik.network2.RequestRunner
import valsavik.network2.Result
import valsavik.network2.Result.Failure
import valsavik.network2.Result.Success
import valsavik.sharing.AccessPolicy
import valsavik.sharing.EnrollmentStatus
import valsavik.sharing.UploadResult
import io.valt.valtandroid.data.AppInfoDataSourceLocal
import io.valt.valtandroid.data.DeviceInfoDataSourceLocal
import io.valt.valtandroid.data.authenticated.eligible.EligibleAccountDataSourceLocal

class RealEnrollDeviceDataSourceRemote(
    private val deviceInfoDataSource: DeviceInfoDataSourceLocal,
    private val appInfoDataSource: AppInfoDataSourceLocal,
    private val androidBase64: Base64Codec,
    private val networkClient: RequestRunner
) : EnrollDeviceDataSourceRemote {
    /**
     * Builds the request from the account's public key, Base64-encoded without line breaks, the
     * current time in epoch milliseconds, the app and device details and the device id as text. It
     * adds the build channel as an option and wraps the executed response in Success.
     */
    override suspend fun enrollDevice(eligibleAccount: EligibleAccountDataSourceLocal): Result<EnrollmentStatus> {
        return networkClient.executePaperRequest(eligibleAccount.authToken) {
            Success(
                enrollDeviceBuilder(
                    androidBase64.encode(eligibleAccount.devicePublicKey.keyData, Base64.NO_WRAP),
                    System.currentTimeMillis(),
                    appInfoDataSource.appVersion,
                    deviceInfoDataSource.platform,
                    deviceInfoDataSource.platformVersion,
                    eligibleAccount.deviceId.toString(),
                    deviceInfoDataSource.deviceName
                )
                    .withOption(appInfoDataSource.buildChannel)
                    .execute()
            )
        }
    }

    override suspend fun ackKeyTransferred(authToken: String) : Boolean {
        val response = networkClient.executePaperRequest(authToken) {
            // This call takes no arguments, so it cannot resolve to this one-argument method and
            // does not recurse.
            Success(ackKeyTransferred())
        }

        return (response is Success)
    }

    override suspend fun transmitKeys(authToken: String, enrollingDeviceId: String, state: AccessPolicy, enrollAction: EnrollAction): Boolean {
        val response = networkClient.executePaperRequest(authToken) {
            transmitKeysWithAction(
                System.currentTimeMillis(),
                enrollingDeviceId,
                state,
                toEnrollmentType(enrollAction),
            ).let {
                // Only UploadResult.SUCCESS counts as success. Any other status becomes a Failure
                // carrying the response's error message, which is logged before it is returned, so
                // the method yields false.
                if (it.status() == UploadResult.SUCCESS) {
                    Success(Unit)
                } else {
                    Failure(Exception(it.errorMessage()).also { Logger.instance.logError(it) })
                }
            }
        }

        return (response is Success)
    }
}
