/*
 * Sends this device's details and vault state to the server and caches the reply. invoke reads the
 * "has_secured_device" flag, which defaults to false when unset, and passes it to reportAppInfo
 * along with device fields from the local data source. On success it stores the registered-device
 * count and a JSON copy of the quota info in preferences, then updates the stored eligibility
 * state. A failed report leaves every stored value as it was.
 */
package io.valt.valtandroid.scoping.authenticated

import com.squareup.moshi.Moshi
import app.device2.DeviceInfo
import valsavik.eligibility.EligibilityMapper
import valsavik.keyset.SecurePreferences
import valsavik.network2.RequestRunner
import valsavik.network2.Result
import valsavik.sharing.DeviceFeatureResult
import io.valt.valtandroid.data.authenticated.AuthenticatedDataSourceLocal
import io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory.EligibilityDataSourceLocal
import io.valt.valtandroid.quota.QuotaInfo

internal class RealReportAppInfoUseCase(
    private val dataSource: AuthenticatedDataSourceLocal,
    private val eligibilityDataSourceLocal: EligibilityDataSourceLocal,
    private val networkClient: RequestRunner,
    private val normalPreferences: SecurePreferences,
    private val moshi: Moshi
) : ReportAppInfoUseCase {
    /**
     * The same vaultFinalized value fills both boolean arguments of the builder. The build channel
     * is set before execute runs inside the token-authenticated request runner.
     */
    private suspend fun reportAppInfo(vaultFinalized: Boolean): Result<DeviceFeatureResult> {
        return networkClient.executePaperRequest(dataSource.authToken) {
            Result.Success(
                reportAppInfoBuilder(
                    DeviceInfo(
                        dataSource.deviceId.toString(),
                        dataSource.deviceName,
                        dataSource.carrier,
                        dataSource.clientLocale,
                        dataSource.appVersion,
                        dataSource.deviceModel,
                        dataSource.platformVersion
                    ),
                    dataSource.platform,
                    vaultFinalized,
                    vaultFinalized
                ).setBuildChannel(dataSource.buildChannel).execute()
            )
        }
    }

    override suspend fun invoke() {
        val vaultFinalized = normalPreferences.getBoolean("has_secured_device", false)
        val result = reportAppInfo(vaultFinalized)

        if (result is Result.Success) {
            val accountStatus = result.value.featureResult

            val quotaInfo = QuotaInfo.fromApi(result.value.featureResult.quotaInfo)
            val eligibilityState = EligibilityMapper.map(accountStatus)

            // Both values go into one edit, so a single apply commits them together.
            normalPreferences
                .edit()
                .putInt("dbx_passwords_registered_devices", result.value.registeredDevices.size)
                .putString("DBX_QUOTA_INFO", moshi.adapter(QuotaInfo::class.java).toJson(quotaInfo))
                .apply()

            eligibilityDataSourceLocal.setEligibilityState(eligibilityState)
        }
    }
}
