package valsavik.network

import valsavik.vd.Y

/**
 * Default interceptor sets; other bindings can contribute to them.
 */
class InterceptorModule {
    fun provideLoggingInterceptors(): Set<LoggingInterceptor> = Y.e()

    fun provideModifyingInterceptors(): Set<ModifyingInterceptor> = Y.e()
}
