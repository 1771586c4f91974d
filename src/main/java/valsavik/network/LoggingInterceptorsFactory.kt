/*
 * Adapts the logging-interceptor set from InterceptorModule to Dagger's Factory. get calls the
 * static provider method with the held module.
 */
package valsavik.network

import dagger.internal.Factory
import dagger.internal.Preconditions

public class LoggingInterceptorsFactory(
    private val module: InterceptorModule
) : Factory<Set<LoggingInterceptor>> {
    override fun get(): Set<LoggingInterceptor> = provideLoggingInterceptors(this.module)

    public companion object {
        @JvmStatic
        public fun create(module: InterceptorModule): LoggingInterceptorsFactory {
            return LoggingInterceptorsFactory(module)
        }

        // Passes the module's set through Preconditions.checkNotNull, so a null result fails here
        // with the given message instead of reaching consumers.
        public fun provideLoggingInterceptors(module: InterceptorModule): Set<LoggingInterceptor> {
            return Preconditions.checkNotNull(
                module.provideLoggingInterceptors(),
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }
    }
}
