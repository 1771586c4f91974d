/*
 * Builds SentryFeatures for dependency injection. The factory holds providers for the ANR gate and
 * for the tracing and profiling sample-rate gates, and get resolves all three before passing them
 * to newInstance.
 */
package app.sentry

class SentryFeaturesFactory(
    private val sentryAnrGate: javax.inject.Provider<AnrEnabled>,
    private val sentryTracesSampleRateGate: javax.inject.Provider<TracingSampleRate>,
    private val sentryProfilingSampleRateGate: javax.inject.Provider<ProfilingSampleRate>,
) : dagger.internal.Factory<SentryFeatures> {

    override fun get(): SentryFeatures {
        // Providers are resolved in constructor order (ANR, tracing, profiling), and every call
        // builds a new SentryFeatures.
        return newInstance(sentryAnrGate.get(), sentryTracesSampleRateGate.get(), sentryProfilingSampleRateGate.get())
    }

    companion object {
        /**
         * JvmStatic lets Java callers reach create as a static method on the factory class.
         */
        @JvmStatic
        fun create(
            sentryAnrGate: javax.inject.Provider<AnrEnabled>,
            sentryTracesSampleRateGate: javax.inject.Provider<TracingSampleRate>,
            sentryProfilingSampleRateGate: javax.inject.Provider<ProfilingSampleRate>,
        ): SentryFeaturesFactory {
            return SentryFeaturesFactory(sentryAnrGate, sentryTracesSampleRateGate, sentryProfilingSampleRateGate)
        }

        fun newInstance(
            sentryAnrGate: AnrEnabled,
            sentryTracesSampleRateGate: TracingSampleRate,
            sentryProfilingSampleRateGate: ProfilingSampleRate,
        ): SentryFeatures {
            return SentryFeatures(sentryAnrGate, sentryTracesSampleRateGate, sentryProfilingSampleRateGate)
        }
    }
}
