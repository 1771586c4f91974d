/*
 * Declares what client settings and an auth listener must supply, plus a config holder for
 * headers, a validator logger and hosts. AuthInterceptor and HttpClientFactory read ClientSettings
 * for the transport, path root, app key pair and listener.
 */
package valsavik.http

import valsavik.validation.ValidatorLogger
import valsavik.hosts.Hosts
import valsavik.network.AppKeyPair
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

open class ClientConfig(val dbxHttpHeaders: DbxHttpHeaders, val authValidatorLogger: ValidatorLogger, val hosts: Hosts) {

    interface ClientSettings {
        val authListener: AuthListener
        val httpTransport: OkHttpClient
        val pathRoot: String?
        val shouldSendPathRoot: Boolean
        val authInfo: AppKeyPair
    }

    interface AuthListener {
        fun signRequest(request: Request): Request
        fun handleUnauthorized(response: Response)
    }
}
