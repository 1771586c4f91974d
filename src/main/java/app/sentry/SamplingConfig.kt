package app.sentry

/**
 * Sampling settings for Sentry.
 */
interface SamplingConfig {
    /**
     * Null when tracing is off.
     */
    val tracingRate: Double?

    val isAnrEnabled: Boolean

    val profilingRate: Double?
}
