package valsavik.network

import valsavik.zf.w

/** Marker interface to represent an OkHttp Interceptor that modifies the request/response. */
interface ModifyingInterceptor : w
