package app.sentry

import valsavik.crashreporting.FeatureGateRepository

class SentryMetadataReporterFactory(
    private val sentryWrapper: valsavik.td.a<SentryWrapper>,
    private val sentryOptionsConfiguration: valsavik.td.a<SentryOptionsConfigurer>,
    private val featureGateMetadataProcessor: valsavik.td.a<FeatureGateRepository>,
) : valsavik.rb.e<SentryMetadataReporter> {

    /**
     * Every get resolves all three providers and builds a new reporter.
     */
    override fun get(): SentryMetadataReporter {
        return newInstance(sentryWrapper.get(), sentryOptionsConfiguration.get(), featureGateMetadataProcessor.get())
    }

    companion object {
        @JvmStatic
        fun create(
            sentryWrapper: valsavik.td.a<SentryWrapper>,
            sentryOptionsConfiguration: valsavik.td.a<SentryOptionsConfigurer>,
            featureGateMetadataProcessor: valsavik.td.a<FeatureGateRepository>,
        ): SentryMetadataReporterFactory {
            return SentryMetadataReporterFactory(sentryWrapper, sentryOptionsConfiguration, featureGateMetadataProcessor)
        }

        /**
         * Takes resolved dependencies, for callers that already hold instances instead of
         * providers.
         */
        fun newInstance(
            sentryWrapper: SentryWrapper,
            sentryOptionsConfiguration: SentryOptionsConfigurer,
            featureGateMetadataProcessor: FeatureGateRepository,
        ): SentryMetadataReporter {
            return SentryMetadataReporter(sentryWrapper, sentryOptionsConfiguration, featureGateMetadataProcessor)
        }
    }
}
