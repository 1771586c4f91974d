/*
 * Builds the crash-reporting object graph. A Sentry wrapper, an options configurer and a
 * feature-gate repository combine into a SentryMetadataReporter, which is returned as the
 * CrashReporterManager. Sampling settings come from three gates that are built on a no-auth gating
 * interactor. The options configurer receives these settings behind a provider. Feature-gate
 * metadata is derived from whatever set of FeatureProvider instances the caller supplies.
 */
package valsavik.crashreport

import android.content.Context
import valsavik.buildinfo.BuildInfo
import valsavik.buildinfo.RealBuildInfo
import valsavik.crashreporting.CrashReporterManager
import valsavik.crashreporting.FeatureGateData
import valsavik.crashreporting.FeatureGateRepository
import valsavik.crashreporting.FeatureGateRepositoryImpl
import javax.inject.Provider as DependencyProvider
import valsavik.featuregate2.NoAuthFeatureGatingInteractor
import valsavik.gating.NoAuthFeatureGate
import valsavik.variantgate.FeatureProvider
import app.sentry.AnrEnabledSetting
import app.sentry.DefaultProfilesSampleRateGate
import app.sentry.DsnProvider
import app.sentry.NoOpDsnConfigurer
import app.sentry.SamplingConfig
import app.sentry.SentryFeatures
import app.sentry.SentryMetadataReporter
import app.sentry.SentryOptionsConfigurator
import app.sentry.SentryOptionsConfigurer
import app.sentry.SentryWrapper
import app.sentry.SentryWrapperImpl
import app.sentry.TracingSampleRateSetting

class CrashReportingModule {
    /** Get a build-info manager.  */
    fun provideBuildInfo(): BuildInfo {
        // All four flags are fixed to false, so every build reports as a non-debug, non-internal,
        // non-beta build that is not under test.
        return RealBuildInfo(
            isDebugBuild = false,
            isInternalBuild = false,
            isBetaBuild = false,
            isAppBeingTested = false
        )
    }

    fun provideCrashReporter(
        sentryWrapper: SentryWrapper,
        sentryOptionsConfiguration: SentryOptionsConfigurer,
        featureGateMetadataProcessor: FeatureGateRepository,
    ): CrashReporterManager {
        return SentryMetadataReporter(
            sentryWrapper,
            sentryOptionsConfiguration,
            featureGateMetadataProcessor
        )
    }

    fun provideSentryOptions(
        buildInfo: BuildInfo,
        sentryFeatureGates: DependencyProvider<SamplingConfig>
    ): SentryOptionsConfigurer {
        // The sampling config stays wrapped in its provider, so it is not built here, and no tag
        // decorators are added.
        return SentryOptionsConfigurator(
            sentryOptions = SentryDsnProvider(),
            dsnValidator = NoOpDsnConfigurer(),
            buildInfo,
            sentryFeatureGates,
            tagDecorators = emptyMap()
        )
    }

    /** Get the SentryWrapper.  */
    fun provideSentryWrapper(context: Context): SentryWrapper {
        return SentryWrapperImpl(context)
    }

    fun provideFeatureGateMetadata(featureGates: Set<FeatureProvider>): FeatureGateRepository {
        // Each provider yields one entry with its gate's feature name and whether that gate is a
        // NoAuthFeatureGate; two providers sharing a feature name give two entries.
        val gateData: List<FeatureGateData> = featureGates.map { provider ->
            FeatureGateData(provider.gate.featureName, provider.gate is NoAuthFeatureGate<*>)
        }

        return FeatureGateRepositoryImpl(gateData)
    }

    fun provideNoAuthFeatureGates(noAuthFeatureGatingInteractor: NoAuthFeatureGatingInteractor): SamplingConfig {
        // All three settings are built on the same interactor.
        return SentryFeatures(
            AnrEnabledSetting(noAuthFeatureGatingInteractor),
            TracingSampleRateSetting(noAuthFeatureGatingInteractor),
            DefaultProfilesSampleRateGate(noAuthFeatureGatingInteractor)
        )
    }

    class SentryDsnProvider : DsnProvider {
        override val dsn: String get() = "https://SENTRY_PUBLIC_KEY@sentry.example/SENTRY_PROJECT_ID"
    }
}
