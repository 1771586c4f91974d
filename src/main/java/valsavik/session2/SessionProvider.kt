/*
 * Dagger factory that builds a BacklogEventLogger through TelemetryModule.provideSession. Each get
 * resolves the executor, event queue and clock providers on the spot but hands the session id
 * source over as an unresolved Provider, which leaves the logger to decide when it is read.
 * provideSession constructs a fresh logger on every call, so each get returns a new instance; a
 * null result would make Preconditions.checkNotNull throw NullPointerException with the message
 * shown.
 */
package valsavik.session2

import app.device.Clock
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import valsavik.measure.GenericEventListener
import valsavik.session.SessionIdSource
import java.util.concurrent.ExecutorService

class SessionProvider(
    val module: TelemetryModule,
    val executorService: Provider<ExecutorService>,
    val sessionGenerator: Provider<SessionIdSource>,
    val analyticsLoggerQueue: Provider<GenericEventListener>,
    val systemTimeSource: Provider<Clock>) : Factory<BacklogEventLogger> {
    override fun get(): BacklogEventLogger {
        // Only sessionGenerator stays a Provider here, matching the parameter type that
        // provideBacklogEventLogger declares.
        return provideBacklogEventLogger(
            module, executorService.get(), sessionGenerator, analyticsLoggerQueue.get(), systemTimeSource.get())
    }

    companion object {
        @JvmStatic
        fun create(
            module: TelemetryModule,
            executorService: Provider<ExecutorService>,
            sessionGenerator: Provider<SessionIdSource>,
            analyticsLoggerQueue: Provider<GenericEventListener>,
            systemTimeSource: Provider<Clock>
        ): SessionProvider {
            return SessionProvider(module, executorService, sessionGenerator, analyticsLoggerQueue, systemTimeSource)
        }

        fun provideBacklogEventLogger(
            module: TelemetryModule,
            executorService: ExecutorService,
            sessionGenerator: Provider<SessionIdSource>,
            analyticsLoggerQueue: GenericEventListener,
            systemTimeSource: Clock
        ): BacklogEventLogger {
            return Preconditions.checkNotNull(
                module.provideSession(executorService, sessionGenerator, analyticsLoggerQueue, systemTimeSource),
                "Cannot return null from a non-@Nullable @Provides method")
        }
    }
}
