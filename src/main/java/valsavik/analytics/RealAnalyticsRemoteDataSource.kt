package valsavik.analytics

import valsavik.network2.RequestRunner
import valsavik.network2.Result
import io.valt.valtandroid.data.AppInfoDataSourceLocal
import io.valt.valtandroid.data.DeviceInfoDataSourceLocal

/**
 * Sends analytics events through the unauthenticated request runner, filling device and app fields
 * from the local data sources.
 */
class RealAnalyticsRemoteDataSource(
    private val deviceInfoDataSource: DeviceInfoDataSourceLocal,
    private val appInfoDataSourceLocal: AppInfoDataSourceLocal,
    private val networkClient: RequestRunner
) : AnalyticsRemoteDataSource {
    override suspend fun log(
        accountID: String?,
        analyticsID: String?,
        eventName: String,
        eventAction: String,
        eventObject: String,
        actionSurface: String?,
        context: String?
    ): Boolean {
        // Any exception thrown while building or sending surfaces as a non-success result, so this
        // method reports false instead of throwing.
        val result = networkClient.executeUnauthenticatedRequest { logEventsClient ->
            logEventsClient.logUserEventBuilder()
                .accountId(accountID)
                .actionSurface(actionSurface)
                .analyticsId(analyticsID)
                .applicationName(appInfoDataSourceLocal.appName)
                .buildChannel(appInfoDataSourceLocal.buildChannel)
                .buildNumber(appInfoDataSourceLocal.appVersion)
                .context(context)
                .deviceId(deviceInfoDataSource.deviceId.toString())
                .deviceType(deviceInfoDataSource.deviceType)
                .eventAction(eventAction)
                .eventName(eventName)
                .eventObject(eventObject)
                .errorCode(null)
                .platform(deviceInfoDataSource.platform)
                .platformVersion(deviceInfoDataSource.platformVersion)
                .send()

            // Success carries no payload; only reaching this line after send() matters.
            Result.Success(true)
        }
        // True only when the request block completed; the caller gets no error detail.
        return result is Result.Success
    }
}
