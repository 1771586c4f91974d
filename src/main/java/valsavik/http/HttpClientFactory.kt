/*
 * Builds a Dropbox app client from ClientSettings. The request config takes its user agent and
 * locale from the headers, routes HTTP through AuthInterceptor and enables automatic retries with
 * a limit of 5. The client then gets the app key pair and the four host addresses from Hosts.
 */
package valsavik.http

import com.dropbox.core.DbxHost
import com.dropbox.core.DbxRequestConfig
import com.dropbox.core.v2.DbxAppClientV2
import valsavik.hosts.Hosts

class HttpClientFactory(val dbxHttpHeaders: DbxHttpHeaders, val hosts: Hosts) {
    fun create(config: ClientConfig.ClientSettings): DbxAppClientV2 {
        val requestConfig = DbxRequestConfig.newBuilder(dbxHttpHeaders.getUserAgent())
                .withHttpRequestor(AuthInterceptor(config, dbxHttpHeaders))
                .withUserLocaleFrom(dbxHttpHeaders.serverLocale)
                .withAutoRetryEnabled(5)
                .build()
        val appKeyPair = config.authInfo
        return DbxAppClientV2(requestConfig,
                appKeyPair.key,
                appKeyPair.secret,
                DbxHost(hosts.apiServer, hosts.contentServer, hosts.webServer, hosts.notifyServer))
    }
}
