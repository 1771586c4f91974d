/*
 * Builds one shared OkHttp client and hands it to each Session it creates, together with the
 * stored headers, hosts, key pair and loggers. The client is built on the first read of
 * httpClient, with an interceptor that carries the user agent taken from httpHeaders. After that
 * it is reused, so every Session and AuthValidator from one factory shares it.
 */
package valsavik.appwiring

import valsavik.http.DbxHttpHeaders
import valsavik.network.AppKeyPair
import valsavik.network.ClientInterceptor
import valsavik.network.OkHttpClientProvider
import valsavik.hosts.Hosts
import valsavik.session3.Session
import valsavik.session3.SessionLogger
import valsavik.validation.AuthValidator
import valsavik.validation.ValidatorLogger
import valsavik.validation.ValidatorRequestBuilder
import okhttp3.OkHttpClient as HttpClient

public class ClientFactory public constructor(httpClientFactory: OkHttpClientProvider,
                                              public val httpHeaders: DbxHttpHeaders,
                                              public val hosts: Hosts,
                                              public val appKeyPair: AppKeyPair,
                                              public val logger: SessionLogger,
                                              public val validatorLogger: ValidatorLogger,
                                              public val authValidatorRequestBuilder: ValidatorRequestBuilder) {

    /**
     * Kotlin's default lazy is synchronized, so concurrent first reads still build only one
     * client. The lambda runs only on first access, after the constructor has already set
     * httpHeaders, so passing this here is allowed.
     */
    private val client: Lazy<HttpClient> = lazy { createClient(httpClientFactory, this) }

    public val httpClient: HttpClient
        get() = client.value

    public companion object {
        private fun createClient(httpClientFactory: OkHttpClientProvider,
                                 factory: ClientFactory): HttpClient {
            val client =
                    httpClientFactory.buildClient(listOf(ClientInterceptor(factory.httpHeaders.getUserAgent())))
            return client.build()
        }
    }

    public fun createSession(tokenSource: Session.TokenSource?,
                             pathRootSource: Session.PathRootSource?): Session {
        // A new AuthValidator is made on each call, while the HTTP client beneath it is shared.
        val authValidator =
                AuthValidator(this.httpClient, validatorLogger, authValidatorRequestBuilder)
        return Session(
                this.httpClient, this.httpHeaders, this.hosts, this.appKeyPair,
                tokenSource, pathRootSource, this.logger, authValidator)
    }
}
