/*
 * Sends an export-credentials email campaign through the request runner, using the local data
 * source's auth token and platform and the app's build channel. It reports the outcome as a plain
 * Boolean.
 */
package valsavik.export

import com.dropbox.core.DbxException
import com.dropbox.core.v2.passwords.SendEmailErrorException
import valsavik.logging.Logger
import valsavik.network2.RequestRunner
import valsavik.network2.Result
import valsavik.sharing.DeviceAction
import io.valt.valtandroid.data.AppInfoDataSourceLocal
import io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory.BaseInventoryDataSourceLocal

class RealExportInventoryDataSourceRemote(
    private val appInfoDataSource: AppInfoDataSourceLocal,
    private val networkClient: RequestRunner
) {

    /** Send an email notification regarding this export related operation. */
    suspend fun sendExportConfirmationEmail(
        dataSource: BaseInventoryDataSourceLocal
    ) = networkClient.executePaperRequest(dataSource.authToken) {
        try {
            sendEmailCampaign(
                dataSource.platform,
                appInfoDataSource.buildChannel,
                DeviceAction.EXPORT_CREDENTIALS
            )
            Result.Success(Unit)
        } catch (ex: SendEmailErrorException) {
            // Each caught error is logged and then wrapped as a Failure. The method returns true
            // only when executePaperRequest yields a Success.
            Logger.logException(ex)
            Result.Failure(ex)
        } catch (ex: DbxException) {
            Logger.logException(ex)
            Result.Failure(ex)
        }
    } is Result.Success<*>
}
