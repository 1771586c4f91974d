package valsavik.network2

public fun defaultInterceptor(): InterceptingHttpRequestor.RequestInterceptor =
    createDefaultInterceptor()

private fun createDefaultInterceptor(): InterceptingHttpRequestor.RequestInterceptor =
    object : InterceptingHttpRequestor.RequestInterceptor {
        // Identity interceptor: the url and headers pass through unchanged.
        override fun intercept(
            url: String,
            headers: Iterable<valsavik.d6.a.a>
        ): Pair<String, Iterable<valsavik.d6.a.a>> = url to headers
    }
