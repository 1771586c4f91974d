package valsavik.network

import valsavik.buildinfo.BuildInfo
import valsavik.security.SslSocketFactories
import valsavik.security.TrustManagers
import valsavik.zf.k
import valsavik.zf.w
import valsavik.zf.y
import java.io.IOException
import java.security.GeneralSecurityException
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager

/**
 * With pinCerts true the trust manager is created in pinning mode; the secondary constructor
 * enables it for every non-debug build.
 */
class OkHttpClientProvider(
    private val okHttpInterceptors: OkHttpInterceptors,
    pinCerts: Boolean,
) {
    constructor(
        okHttpInterceptors: OkHttpInterceptors,
        buildInfo: BuildInfo,
    ) : this(okHttpInterceptors, !buildInfo.isDebugBuild())

    private val sslSocketFactory: SSLSocketFactory

    /**
     * Shared by every builder from this provider, so all clients built here reuse one pool.
     */
    private val connectionPool: k = k(20, 20000L, TimeUnit.MILLISECONDS)

    private val trustManager: X509TrustManager = TrustManagers.Companion.create(pinCerts)

    /**
     * Checked security and IO errors are rethrown unchecked, so a provider never exists without a
     * socket factory.
     */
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

    /**
     * Modifying interceptors are added before logging ones, so logging sees requests after
     * modification.
     */
    fun addInterceptors(builder: y.a): y.a {
        okHttpInterceptors.modifyingInterceptors().forEach(builder::a)
        okHttpInterceptors.loggingInterceptors().forEach(builder::a)
        return builder
    }

    /**
     * Both timeouts are 30 000 ms.
     */
    fun newClientBuilder(): y.a =
        y.a()
            .e(connectionPool)
            .d(CONNECT_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
            .J(READ_WRITE_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)

    /**
     * Caller interceptors come first, then the TLS settings, then the shared modifying and logging
     * interceptors; each call returns a new builder.
     */
    fun buildClient(interceptors: List<w>): y.a {
        val clientBuilder = newClientBuilder()
        interceptors.forEach(clientBuilder::a)

        clientBuilder.L(sslSocketFactory, trustManager)

        addInterceptors(clientBuilder)
        return clientBuilder
    }

    companion object {
        private const val CONNECT_TIMEOUT_MILLIS = 30L * 1000
        private const val READ_WRITE_TIMEOUT_MILLIS = 30L * 1000
    }
}
