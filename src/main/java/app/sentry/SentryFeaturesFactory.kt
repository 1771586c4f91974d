package app.sentry

class SentryFeaturesFactory(
    private val sentryAnrGate: valsavik.td.a<AnrEnabled>,
    private val sentryTracesSampleRateGate: valsavik.td.a<TracingSampleRate>,
    private val sentryProfilingSampleRateGate: valsavik.td.a<ProfilingSampleRate>,
) : valsavik.rb.e<SentryFeatures> {

    /**
     * Resolves all three gates at this call, so each get returns a new SentryFeatures built from
     * whatever the providers supply now.
     */
    override fun get(): SentryFeatures {
        return newInstance(sentryAnrGate.get(), sentryTracesSampleRateGate.get(), sentryProfilingSampleRateGate.get())
    }

    companion object {
        @JvmStatic
        fun create(
            sentryAnrGate: valsavik.td.a<AnrEnabled>,
            sentryTracesSampleRateGate: valsavik.td.a<TracingSampleRate>,
            sentryProfilingSampleRateGate: valsavik.td.a<ProfilingSampleRate>,
        ): SentryFeaturesFactory {
            return SentryFeaturesFactory(sentryAnrGate, sentryTracesSampleRateGate, sentryProfilingSampleRateGate)
        }

        /**
         * Builds directly from already-resolved gates, bypassing the providers.
         */
        fun newInstance(
            sentryAnrGate: AnrEnabled,
            sentryTracesSampleRateGate: TracingSampleRate,
            sentryProfilingSampleRateGate: ProfilingSampleRate,
        ): SentryFeatures {
            return SentryFeatures(sentryAnrGate, sentryTracesSampleRateGate, sentryProfilingSampleRateGate)
        }
    }
}
