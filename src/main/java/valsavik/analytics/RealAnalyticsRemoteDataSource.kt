/*
 * Sends one analytics event per call as an unauthenticated network request. It combines the
 * caller's event fields with app and device details read from local data sources. The builder is
 * filled and executed inside the request runner's block, which yields Result.Success(true). log
 * then reduces the runner's result to a Boolean.
 */
package valsavik.analytics

import valsavik.network2.RequestRunner
import valsavik.network2.Result
import io.valt.valtandroid.data.AppInfoDataSourceLocal
import io.valt.valtandroid.data.DeviceInfoDataSourceLocal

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
        // The device id is converted to a string here, while nullable fields such as accountID,
        // actionSurface and context go to the builder as given.
        val result = networkClient.executeUnauthenticatedRequest { logEventsClient ->
            logEventsClient.logUserEventBuilder()
                .withAccountId(accountID)
                .withActionSurface(actionSurface)
                .withAnalyticsId(analyticsID)
                .withApplicationName(appInfoDataSourceLocal.appName)
                .withBuildChannel(appInfoDataSourceLocal.buildChannel)
                .withBuildnoVersion(appInfoDataSourceLocal.appVersion)
                .withContext(context)
                .withDeviceId(deviceInfoDataSource.deviceId.toString())
                .withDeviceType(deviceInfoDataSource.deviceType)
                .withEventAction(eventAction)
                .withEventName(eventName)
                .withEventObject(eventObject)
                .withPlatform(deviceInfoDataSource.platform)
                .withPlatformVersion(deviceInfoDataSource.platformVersion)
                .execute()

            Result.Success(true)
        }
        // Any result other than Result.Success yields false.
        return result is Result.Success
    }
}
