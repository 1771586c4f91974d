/*
 * Sends two kinds of client report through a RequestRunner using the caller's auth token: sync
 * timing stats go in a paper request and password health counts go in an app request. Each request
 * block returns Result.Success(Unit) after its call, and neither method returns a value to its
 * caller.
 */
package valsavik.analytics

import valsavik.network2.RequestRunner
import valsavik.network2.Result
import valsavik.sharing.SyncTimingStats
import io.valt.valtandroid.data.AppInfoDataSourceLocal
import io.valt.valtandroid.data.DeviceInfoDataSourceLocal

class RealClientMetricsDataSourceRemote(
    private val appInfoDataSource: AppInfoDataSourceLocal,
    private val networkClient: RequestRunner,
    private val deviceInfoDataSourceLocal: DeviceInfoDataSourceLocal,
) : MetricsRemoteDataSource {
    override suspend fun sendMetric(authToken: String, metric: SyncTimingStats) {
        networkClient.executePaperRequest(authToken) {
            // The single metric is sent as a one-element batch, tagged with the device platform
            // and the app version.
            reportClientMetricBatch(listOf(metric),
                deviceInfoDataSourceLocal.platform,
                appInfoDataSource.appVersion)
            Result.Success(Unit)
        }
    }

    override suspend fun sendPasswordStats(authToken: String, stats: PasswordStrengthStats) {
        // The four password counts are set on a builder, then sent together in one call.
        networkClient.executeAppRequest(authToken) { builder ->
            builder.builder()
                .withWeakPasswords(stats.numWeakPasswords)
                .withReusedPasswords(stats.numReusedPasswords)
                .withHealthyPasswords(stats.numHealthyPasswords)
                .withTotalPasswords(stats.numTotalPasswords)
                .send()
            Result.Success(Unit)

        }
    }
}
