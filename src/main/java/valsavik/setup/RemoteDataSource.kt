/*
 * Declares the setup flow's network calls and implements the connect-device email through the
 * authenticated request runner.
 */
package valsavik.setup

import valsavik.network2.RequestRunner
import valsavik.network2.Result
import valsavik.sharing.DeviceAction
import io.valt.valtandroid.data.AppInfoDataSourceLocal
import io.valt.valtandroid.data.DeviceInfoDataSourceLocal
import io.valt.valtandroid.data.authenticated.AuthenticatedDataSourceLocal

/**
 * The setup steps' server calls.
 */
interface RemoteDataSource {
    /** Emails the user a link to connect a computer; true once the server took it. */
    suspend fun sendConnectDeviceEmail(): Boolean
}

class RealRemoteDataSource(
    private val dataSource: AuthenticatedDataSourceLocal,
    private val deviceInfoDataSource: DeviceInfoDataSourceLocal,
    private val appInfoDataSource: AppInfoDataSourceLocal,
    private val networkClient: RequestRunner
) : RemoteDataSource {
    /**
     * Runs the request with the stored auth token. The block returns Success after
     * sendEmailCampaign, and the function returns true only if executePaperRequest hands back a
     * Success.
     */
    override suspend fun sendConnectDeviceEmail() = networkClient.executePaperRequest(dataSource.authToken) {
        sendEmailCampaign(deviceInfoDataSource.platform, appInfoDataSource.buildChannel, DeviceAction.CONNECT_DEVICE)
        Result.Success(Unit)
    } is Result.Success<*>
}
