/*
 * Holds the two injected sets and returns the same set instances on every call.
 */
package valsavik.network

class OkHttpInterceptorsImpl(
    private val modifyingInterceptor: Set<ModifyingInterceptor>,
    private val loggingInterceptor: Set<LoggingInterceptor>,
) : OkHttpInterceptors {
    override fun modifyingInterceptors(): Set<ModifyingInterceptor> = modifyingInterceptor

    override fun loggingInterceptors(): Set<LoggingInterceptor> = loggingInterceptor
}
