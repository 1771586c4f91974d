/*
 * Adapts three injected gates to SamplingConfig, and each property calls its gate's get on every
 * read, so no value is held here.
 */
package app.sentry

class SentryFeatures(
    private val sentryAnrGate: AnrEnabled,
    private val sentryTracesSampleRateGate: TracingSampleRate,
    private val sentryProfilingSampleRateGate: ProfilingSampleRate,
) : SamplingConfig {
    override val profilingRate: Double?
        get() = sentryProfilingSampleRateGate.get()

    override val isAnrEnabled: Boolean
        get() = sentryAnrGate.get()

    override val tracingRate: Double?
        get() = sentryTracesSampleRateGate.get()
}
