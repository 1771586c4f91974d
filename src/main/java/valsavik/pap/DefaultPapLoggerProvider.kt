/*
 * Hands out a single analytics logger, preferring one supplied through an Optional provider.
 */
package valsavik.pap

import valsavik.logger.AnalyticsLogger
import java.util.Optional
import javax.inject.Provider
import kotlin.jvm.optionals.getOrNull

// Implementation of PapLoggerProvider that uses appLogger if no papLogger is specified
class DefaultPapLoggerProvider(
    appLogger: Provider<AnalyticsLogger>,
    userPapLogger: Provider<Optional<AnalyticsLogger>>
) : PapLoggerProvider {
    /**
     * Resolved once on the first getPapLogger call; Kotlin's default lazy is synchronized, so
     * concurrent callers share one result and later provider values are ignored.
     */
    private val papLogger: Lazy<AnalyticsLogger> = lazy {
        resolvePapLogger(userPapLogger, appLogger)
    } 

    private fun resolvePapLogger(
        userPapLogger: Provider<Optional<AnalyticsLogger>>,
        appLogger: Provider<AnalyticsLogger>
    ): AnalyticsLogger {
        // An empty Optional falls through to the app logger.
        return userPapLogger.get().getOrNull() ?: appLogger.get()
    }

    override fun getPapLogger(): AnalyticsLogger {
        return papLogger.value
    }
}
