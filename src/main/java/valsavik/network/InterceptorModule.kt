/*
 * Supplies the two interceptor sets for injection, and both are empty.
 */
package valsavik.network


class InterceptorModule {
    fun provideLoggingInterceptors(): Set<LoggingInterceptor> = emptySet()

    fun provideModifyingInterceptors(): Set<ModifyingInterceptor> = emptySet()
}
