/*
 * Builds SentryMetadataReporter for dependency injection. create keeps providers for the Sentry
 * wrapper, the options configurer and the feature gate repository, and each get resolves all three
 * and passes them to newInstance.
 */
package app.sentry

import valsavik.crashreporting.FeatureGateRepository

class SentryMetadataReporterFactory(
    private val sentryWrapper: javax.inject.Provider<SentryWrapper>,
    private val sentryOptionsConfiguration: javax.inject.Provider<SentryOptionsConfigurer>,
    private val featureGateMetadataProcessor: javax.inject.Provider<FeatureGateRepository>,
) : dagger.internal.Factory<SentryMetadataReporter> {

    override fun get(): SentryMetadataReporter {
        // Each provider is resolved once per call, and every call returns a new reporter, so
        // separate calls do not share a reporter here.
        return newInstance(sentryWrapper.get(), sentryOptionsConfiguration.get(), featureGateMetadataProcessor.get())
    }

    companion object {
        /**
         * JvmStatic exposes create as a static method to Java callers.
         */
        @JvmStatic
        fun create(
            sentryWrapper: javax.inject.Provider<SentryWrapper>,
            sentryOptionsConfiguration: javax.inject.Provider<SentryOptionsConfigurer>,
            featureGateMetadataProcessor: javax.inject.Provider<FeatureGateRepository>,
        ): SentryMetadataReporterFactory {
            return SentryMetadataReporterFactory(sentryWrapper, sentryOptionsConfiguration, featureGateMetadataProcessor)
        }

        /**
         * newInstance builds the reporter directly from dependencies that are already resolved.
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
