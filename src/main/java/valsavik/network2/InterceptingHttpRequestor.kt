/*
 * Sends POST requests through the SDK's standard requestor after an interceptor has had the chance
 * to rewrite the url and headers. The interceptor runs first, RequestLogger then logs the
 * resulting pair, and the standard engine opens the upload with it. The default interceptor leaves
 * both the url and the headers unchanged.
 */
package valsavik.network2

import com.dropbox.core.http.HttpRequestor
import com.dropbox.core.http.StandardHttpRequestor

import java.io.IOException

/**
 * Http requestor that passes the url and headers of each request through an interceptor
 * before sending it.
 */
class InterceptingHttpRequestor(val interceptor: RequestInterceptor = defaultInterceptor()) : HttpRequestor() {

    private val requestEngine: StandardHttpRequestor = StandardHttpRequestor.INSTANCE

    interface RequestInterceptor {
        fun intercept(
            url: String,
            headers: Iterable<HttpRequestor.Header>
        ): Pair<String, Iterable<HttpRequestor.Header>>
    }

    @Throws(IOException::class)
    override fun startPost(
        url: String,
        headers: Iterable<HttpRequestor.Header>
    ): HttpRequestor.Uploader {
        // Logging follows interception, so the log shows the url and headers that are actually
        // sent.
        val interceptedData = interceptor.intercept(url, headers)
        with(RequestLogger) { interceptedData.logRequest("POST") }
        return requestEngine.startPost(interceptedData.first, interceptedData.second)
    }

}
