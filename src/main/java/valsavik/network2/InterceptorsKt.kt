/*
 * Builds the default request interceptor, which returns the url and headers unchanged, so
 * InterceptingHttpRequestor then only adds logging.
 */
package valsavik.network2

import com.dropbox.core.http.HttpRequestor

public fun defaultInterceptor(): InterceptingHttpRequestor.RequestInterceptor =
    createDefaultInterceptor()

private fun createDefaultInterceptor(): InterceptingHttpRequestor.RequestInterceptor =
    object : InterceptingHttpRequestor.RequestInterceptor {
        override fun intercept(
            url: String,
            headers: Iterable<HttpRequestor.Header>
        ): Pair<String, Iterable<HttpRequestor.Header>> = url to headers
    }
