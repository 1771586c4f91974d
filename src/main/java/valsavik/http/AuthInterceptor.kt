/*
 * Plugs into the Dropbox SDK's OkHttp requestor using the transport from ClientSettings. Each
 * outgoing request gets the app headers in API v2 form and is handed to the auth listener for
 * signing. A 401 response is reported to the listener but is still returned unchanged.
 */
package valsavik.http

import com.dropbox.core.http.OkHttp3Requestor
import okhttp3.Request
import okhttp3.Response

class AuthInterceptor constructor(private val config: ClientConfig.ClientSettings, private val dbxHttpHeaders: DbxHttpHeaders) : OkHttp3Requestor(config.httpTransport) {

    override fun configureRequest(request: Request.Builder) {
        dbxHttpHeaders.applyHeaders(request, true, config.shouldSendPathRoot, config.pathRoot)
        config.authListener.signRequest(request.build())
    }

    override fun interceptResponse(response: okhttp3.Response): okhttp3.Response {
        if (response.code == 401) {
            config.authListener.handleUnauthorized(response)
        }

        return response
    }
}
