/*
 * Holds fixed telemetry settings and the factory methods that the Dagger factories call.
 * provideSession builds a new BacklogEventLogger and passes its arguments in the constructor's
 * order of executor, queue, session source and clock. asEventLogger hands the same logger back
 * typed as EventListener, and createExecutor returns a new single-thread executor on each call,
 * with its thread named by NamedThreadFactory after BacklogEventLogger.
 */
package valsavik.session2

import valsavik.analytics2.EventListener
import app.device.Clock
import javax.inject.Provider
import valsavik.measure.GenericEventListener
import valsavik.session.SessionIdSource
import app.threads.NamedThreadFactory
import java.time.Duration
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class TelemetryModule {
    val defaultName: String = "dbl.dbl"

    /**
     * 512 * 1024 = 524288 bytes.
     */
    val maxCacheBytes: Long = 512L * 1024

    val sessionTimeout: Duration = Duration.ofHours(8)

    val pollInterval: Duration = Duration.ofMinutes(2)

    val idleTimeout: Duration = Duration.ofHours(5)

    val flushInterval: Duration = Duration.ofHours(1)

    val maxRetries: Int = 5

    val maxQueueBytes: Long = 4L * 1024 * 1024 // 4 Mb

    fun asEventLogger(real: BacklogEventLogger): EventListener {
        return real
    }

    fun provideSession(
        executorService: ExecutorService,
        sessionGenerator: Provider<SessionIdSource>,
        analyticsLoggerQueue: GenericEventListener,
        systemTimeSource: Clock
    ): BacklogEventLogger {
        return BacklogEventLogger(executorService, analyticsLoggerQueue, sessionGenerator, systemTimeSource)
    }

    fun createExecutor(): ExecutorService {
        return Executors.newSingleThreadExecutor(NamedThreadFactory.builderFor(BacklogEventLogger::class.java).build())
    }
}
