/*
 * Supplies the modifying and logging interceptor sets for client builders.
 */
package valsavik.network

interface OkHttpInterceptors {
    fun modifyingInterceptors(): Set<ModifyingInterceptor>

    fun loggingInterceptors(): Set<LoggingInterceptor>
}
