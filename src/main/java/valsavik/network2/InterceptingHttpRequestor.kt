package valsavik.network2

import java.io.IOException

/**
 * Http requestor that passes the url and headers of each request through an interceptor
 * before sending it.
 */
class InterceptingHttpRequestor(val interceptor: RequestInterceptor = defaultInterceptor()) : valsavik.d6.a() {

    /**
     * Every request goes through this single shared engine after interception.
     */
    private val requestEngine: valsavik.d6.e = valsavik.d6.e.e

    interface RequestInterceptor {
        fun intercept(
            url: String,
            headers: Iterable<valsavik.d6.a.a>
        ): Pair<String, Iterable<valsavik.d6.a.a>>
    }

    @Throws(IOException::class)
    override fun a(
        url: String,
        headers: Iterable<valsavik.d6.a.a>
    ): valsavik.d6.a.c {
        val interceptedData = interceptor.intercept(url, headers)
        // Logs the intercepted values, so what appears in the log is exactly what is sent.
        with(RequestLogger) { interceptedData.logRequest("POST") }
        return requestEngine.a(interceptedData.first, interceptedData.second)
    }

}
