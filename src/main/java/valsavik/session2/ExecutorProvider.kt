/*
 * Dagger factory that supplies the ExecutorService from TelemetryModule.createExecutor. Each get
 * calls that method again, so every call yields a new single-thread executor;
 * Preconditions.checkNotNull throws NullPointerException with the given message if the module
 * returns null.
 */
package valsavik.session2

import dagger.internal.Factory
import dagger.internal.Preconditions
import java.util.concurrent.ExecutorService

class ExecutorProvider(val module: TelemetryModule) : Factory<ExecutorService> {
    override fun get(): ExecutorService {
        return provideExecutorService(module)
    }

    companion object {
        @JvmStatic
        fun create(module: TelemetryModule): ExecutorProvider {
            return ExecutorProvider(module)
        }

        fun provideExecutorService(module: TelemetryModule): ExecutorService {
            return Preconditions.checkNotNull(
                module.createExecutor(), "Cannot return null from a non-@Nullable @Provides method")
        }
    }
}
