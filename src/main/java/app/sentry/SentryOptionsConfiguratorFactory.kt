/*
 * Builds SentryOptionsConfigurator for dependency injection. It holds providers for the DSN
 * source, the DSN configurer, the build info, the sampling config and the map of tag decorators.
 * The map of tag decorators is resolved on every get call, but the sampling config stays a
 * provider.
 */
package app.sentry

import valsavik.buildinfo.BuildInfo

class SentryOptionsConfiguratorFactory(
    private val sentryOptions: javax.inject.Provider<DsnProvider>,
    private val dsnValidator: javax.inject.Provider<DsnConfigurer>,
    private val buildInfo: javax.inject.Provider<BuildInfo>,
    private val sentryFeatureGates: javax.inject.Provider<SamplingConfig>,
    private val tagDecorators: javax.inject.Provider<Map<String, javax.inject.Provider<String>>>,
) : dagger.internal.Factory<SentryOptionsConfigurator> {

    override fun get(): SentryOptionsConfigurator {
        // sentryFeatureGates is passed as a provider and not resolved, so the configurator reads
        // sampling values only when configure runs. The others are resolved once per call.
        return newInstance(sentryOptions.get(), dsnValidator.get(), buildInfo.get(), sentryFeatureGates, tagDecorators.get())
    }

    companion object {
        /**
         * JvmStatic lets Java code call create statically.
         */
        @JvmStatic
        fun create(
            sentryOptions: javax.inject.Provider<DsnProvider>,
            dsnValidator: javax.inject.Provider<DsnConfigurer>,
            buildInfo: javax.inject.Provider<BuildInfo>,
            sentryFeatureGates: javax.inject.Provider<SamplingConfig>,
            tagDecorators: javax.inject.Provider<Map<String, javax.inject.Provider<String>>>,
        ): SentryOptionsConfiguratorFactory {
            return SentryOptionsConfiguratorFactory(sentryOptions, dsnValidator, buildInfo, sentryFeatureGates, tagDecorators)
        }

        /**
         * newInstance takes the sampling config as a provider, matching the configurator's
         * constructor.
         */
        fun newInstance(
            sentryOptions: DsnProvider,
            dsnValidator: DsnConfigurer,
            buildInfo: BuildInfo,
            sentryFeatureGates: javax.inject.Provider<SamplingConfig>,
            tagDecorators: Map<String, javax.inject.Provider<String>>,
        ): SentryOptionsConfigurator {
            return SentryOptionsConfigurator(sentryOptions, dsnValidator, buildInfo, sentryFeatureGates, tagDecorators)
        }
    }
}
