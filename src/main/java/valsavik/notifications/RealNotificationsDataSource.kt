/*
 * Registers a device for push notifications by sending a form-encoded POST to the notify host.
 * subscribe builds the registration, bundle and device fields from the authenticated session,
 * URL-encodes them into the body and adds a bearer token header. It then hands off to
 * makePostRequest, which runs the request on the IO dispatcher and maps the response to a Result.
 */
package valsavik.notifications

import com.dropbox.core.DbxHost
import com.dropbox.core.http.HttpRequestor
import valsavik.network2.Result
import io.valt.valtandroid.data.authenticated.AuthenticatedDataSourceLocal
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class RealNotificationsDataSource(
    private val httpRequestor: HttpRequestor,
    private val ioDispatcher: CoroutineDispatcher
) : NotificationsDataSourceRemote {

    @Throws(UnsupportedEncodingException::class)
    override suspend fun subscribe(authenticatedDataSourceLocal: AuthenticatedDataSourceLocal, registrationId: String): Result<String> {
        val parameters = hashMapOf(
            "registration_id" to registrationId,
            "bundle_id" to authenticatedDataSourceLocal.appIdentifier,
            "device_id" to authenticatedDataSourceLocal.deviceId.toString()
        )
        // Each key and value is URL-encoded, and the pairs are joined as k=v with &. For example,
        // a registration id of "a b" becomes registration_id=a+b. The pairs come from a HashMap,
        // so their order is not fixed.
        val parametersString = parameters.map { (k, v) -> "${URLEncoder.encode(k, "utf-8")}=${URLEncoder.encode(v, "utf-8")}" }.joinToString("&")
        val data = parametersString.toByteArray(Charsets.UTF_8)
        val headers = hashMapOf(
            "Content-Type" to "application/x-www-form-urlencoded",
            "Authorization" to "Bearer ${authenticatedDataSourceLocal.authToken}"
        )

        return makePostRequest("https://${DbxHost.DEFAULT.notify}/r14/notifications/user/subscribe", data, headers)
    }

    /**
     * Runs the blocking HttpRequestor upload and read on ioDispatcher. Only status 200 counts as
     * success, and any thrown error becomes a Failure instead of propagating.
     */
    suspend fun makePostRequest(url: String, body: ByteArray, headers: Map<String, String>): Result<String> = withContext(ioDispatcher) {
        try {
            val headersList: List<HttpRequestor.Header> = headers.entries.map { HttpRequestor.Header(it.key, it.value) }
            val request = httpRequestor.startPost(url, headersList)
            request.upload(body)
            val response = request.finish()
            val result = response.body.readBytes().toString(Charsets.UTF_8)
            response.body.close()

            if (response.statusCode == 200) {
                Result.Success(result)
            } else {
                Result.Failure(Exception("Post failed [${response.statusCode}]: $result"))
            }
        } catch (e: Throwable) {
            Result.Failure(e)
        }
    }
}
