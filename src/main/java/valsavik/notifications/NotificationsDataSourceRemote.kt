/*
 * Declares how a device registration id is subscribed for notifications using the authenticated
 * session's details, with the outcome reported as a Result.
 */
package valsavik.notifications

import valsavik.network2.Result
import io.valt.valtandroid.data.authenticated.AuthenticatedDataSourceLocal
import java.io.UnsupportedEncodingException

interface NotificationsDataSourceRemote {
    @Throws(UnsupportedEncodingException::class)
    suspend fun subscribe(authenticatedDataSourceLocal: AuthenticatedDataSourceLocal, registrationId: String): Result<String>
}
