/*
 * Creates OkHttp client builders that share one connection pool, 30-second connect and read
 * timeouts, and a TLS socket factory made from a single trust manager. Properties and init run in
 * declaration order, so trustManager exists before init derives sslSocketFactory from it.
 */
package valsavik.network

import valsavik.buildinfo.BuildInfo
import valsavik.security.SslSocketFactories
import valsavik.security.TrustManagers
import okhttp3.ConnectionPool
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import java.io.IOException
import java.security.GeneralSecurityException
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager

class OkHttpClientProvider(
    private val okHttpInterceptors: OkHttpInterceptors,
    pinCerts: Boolean,
) {
    /**
     * Pinning is on for every non-debug build: isDebugBuild false gives pinCerts true.
     */
    constructor(
        okHttpInterceptors: OkHttpInterceptors,
        buildInfo: BuildInfo,
    ) : this(okHttpInterceptors, !buildInfo.isDebugBuild)

    private val sslSocketFactory: SSLSocketFactory

    /**
     * Keeps up to 20 idle connections, each for at most 20000 ms.
     */
    private val connectionPool: ConnectionPool = ConnectionPool(20, 20000L, TimeUnit.MILLISECONDS)

    private val trustManager: X509TrustManager = TrustManagers.Companion.create(pinCerts)

    init {
        sslSocketFactory =
            try {
                SslSocketFactories.create(trustManager)
            } catch (e: IOException) {
                throw RuntimeException(e)
            } catch (e: GeneralSecurityException) {
                throw RuntimeException(e)
            }
    }

    fun addInterceptors(builder: OkHttpClient.Builder): OkHttpClient.Builder {
        // Modifying interceptors are added before logging ones, so the logging interceptors run
        // later in the chain.
        okHttpInterceptors.modifyingInterceptors().forEach(builder::addInterceptor)
        okHttpInterceptors.loggingInterceptors().forEach(builder::addInterceptor)
        return builder
    }

    /**
     * Returns a builder without the socket factory or any interceptors, which buildClient adds.
     */
    fun newClientBuilder(): OkHttpClient.Builder =
        OkHttpClient.Builder()
            .connectionPool(connectionPool)
            .connectTimeout(CONNECT_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
            .readTimeout(READ_WRITE_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)

    /**
     * Caller interceptors go in first, then the modifying and logging sets.
     */
    fun buildClient(interceptors: List<Interceptor>): OkHttpClient.Builder {
        val clientBuilder = newClientBuilder()
        interceptors.forEach(clientBuilder::addInterceptor)

        // Pairs the socket factory with the same trust manager it was built from.
        clientBuilder.sslSocketFactory(sslSocketFactory, trustManager)

        addInterceptors(clientBuilder)
        return clientBuilder
    }

    companion object {
        /**
         * 30 * 1000 = 30000 ms, which is 30 seconds.
         */
        private const val CONNECT_TIMEOUT_MILLIS = 30L * 1000
        private const val READ_WRITE_TIMEOUT_MILLIS = 30L * 1000
    }
}
