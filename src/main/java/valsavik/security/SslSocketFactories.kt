/*
 * Builds a TLS SSLContext that uses only the given trust manager, with no client key managers and
 * the default source of randomness.
 */
package valsavik.security

import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager

object SslSocketFactories {
    /**
     * A TLS socket factory that trusts what the given trust manager trusts, and nothing else.
     */
    fun create(trustManager: X509TrustManager): SSLSocketFactory {
        val context = SSLContext.getInstance("TLS")
        context.init(null, arrayOf(trustManager), null)
        return context.socketFactory
    }
}
