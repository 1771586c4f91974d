package valsavik.network

import okhttp3.Interceptor

/** Marker interface to represent an OkHttp Interceptor that modifies the request/response. */
interface ModifyingInterceptor : Interceptor
