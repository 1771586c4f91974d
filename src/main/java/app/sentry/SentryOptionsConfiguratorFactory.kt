package app.sentry

import valsavik.buildinfo.BuildInfo

class SentryOptionsConfiguratorFactory(
    private val sentryOptions: valsavik.td.a<DsnProvider>,
    private val dsnValidator: valsavik.td.a<DsnConfigurer>,
    private val buildInfo: valsavik.td.a<BuildInfo>,
    private val sentryFeatureGates: valsavik.td.a<SamplingConfig>,
    private val tagDecorators: valsavik.td.a<Map<String, valsavik.td.a<String>>>,
) : valsavik.rb.e<SentryOptionsConfigurator> {

    override fun get(): SentryOptionsConfigurator {
        // The gate provider is passed unresolved so the configurator reads SamplingConfig when
        // configure runs, not at construction.
        return newInstance(sentryOptions.get(), dsnValidator.get(), buildInfo.get(), sentryFeatureGates, tagDecorators.get())
    }

    companion object {
        @JvmStatic
        fun create(
            sentryOptions: valsavik.td.a<DsnProvider>,
            dsnValidator: valsavik.td.a<DsnConfigurer>,
            buildInfo: valsavik.td.a<BuildInfo>,
            sentryFeatureGates: valsavik.td.a<SamplingConfig>,
            tagDecorators: valsavik.td.a<Map<String, valsavik.td.a<String>>>,
        ): SentryOptionsConfiguratorFactory {
            return SentryOptionsConfiguratorFactory(sentryOptions, dsnValidator, buildInfo, sentryFeatureGates, tagDecorators)
        }

        /**
         * Unlike the other arguments, sentryFeatureGates stays a provider, matching the
         * configurator's constructor.
         */
        fun newInstance(
            sentryOptions: DsnProvider,
            dsnValidator: DsnConfigurer,
            buildInfo: BuildInfo,
            sentryFeatureGates: valsavik.td.a<SamplingConfig>,
            tagDecorators: Map<String, valsavik.td.a<String>>,
        ): SentryOptionsConfigurator {
            return SentryOptionsConfigurator(sentryOptions, dsnValidator, buildInfo, sentryFeatureGates, tagDecorators)
        }
    }
}
