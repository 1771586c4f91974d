package valsavik.network

import okhttp3.Interceptor

/**
 * Marker interface to represent an OkHttp interceptor that's responsible for logging and e.g.
 * doesn't modify the request/response.
 */
interface LoggingInterceptor : Interceptor
