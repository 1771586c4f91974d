/*
 * Builds the crash reporter and the no-auth feature gates from one CrashReportingModule, each on
 * first read. The gates fetch assignments through requestRunner and cache them on disk. The crash
 * reporter's options read the gates, and the gates' repository reports to the crash reporter.
 * configurer wraps the crash reporter for startup.
 */
package io.valt.valtandroid.wiring

import android.content.Context
import app.alrero.AssignmentList
import app.alrero.AssignmentsClient
import app.alrero.RequestParams
import app.device.ServiceRegistry
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import javax.inject.Provider
import kotlinx.coroutines.runBlocking
import valsavik.alrero.AlreroAssignmentsFetcher
import valsavik.crashreport.CrashReportingModule
import valsavik.crashreporting.CrashReporterManager
import valsavik.crashreporting.CrashReportingSetupImpl
import valsavik.crashreporting.CrashReportingStartupConfigurer
import valsavik.crashreporting.CrashReportingWiringImpl
import valsavik.crashreporting.RealCrashReportingStartupConfigurer
import valsavik.featuregate.NoAuthFeatureGateHelper
import valsavik.featuregate2.NoAuthFeatureGatingInteractor
import valsavik.featuregate2.DefaultExperimentInteractor
import valsavik.featuregate2.ExposureLogger
import valsavik.featuregate2.IgnoreCaseVariantComparator
import valsavik.featuregate3.FeatureGateCache
import valsavik.featuregate3.FeatureGateRepositoryImpl
import valsavik.network2.RequestRunner
import valsavik.network2.Result

/**
 * Bound by the application for [com.dropbox.common.android.crash_reporting.CrashReportingStartup],
 * which androidx.startup runs before the graph exists: the crash reporter from [CrashReportingModule]
 * and the no-auth gates its Sentry settings read, cached in files/noauth_alrero. The graph takes both
 * from here and gives the gates its request runner, through which they are fetched without a user.
 */
class CrashReportingBindings(private val context: Context) {
    private val module = CrashReportingModule()

    /**
     * lateinit, so reading it before it is assigned throws. It is read only inside
     * fetchAssignments, so the gates can be built before it is set.
     */
    lateinit var requestRunner: Provider<RequestRunner>

    val noAuthGates: NoAuthFeatureGatingInteractor by lazy {
        val helper = NoAuthFeatureGateHelper()
        val fetcher = object : AlreroAssignmentsFetcher(Schedulers.io()) {
            // runBlocking holds the calling thread until the unauthenticated request returns; a
            // Failure is thrown as IllegalStateException carrying its reason.
            override fun fetchAssignments(): AssignmentList = runBlocking {
                when (val result = requestRunner.get().executeUnauthenticatedRequest { events ->
                    Result.Success(AssignmentsClient(events.transport).getAssignments(RequestParams.builder().build()))
                }) {
                    is Result.Success -> result.value
                    is Result.Failure -> throw IllegalStateException(result.reason)
                }
            }
        }
        // The cache and its file store are both handed Schedulers.single(), a one-thread
        // scheduler, so work they put there runs one task at a time.
        val cache = FeatureGateCache(helper.createFeatureGateCache(File(context.filesDir, "noauth_alrero"), Schedulers.single()), Schedulers.single())
        val exposures = object : ExposureLogger {
            // Exposure callbacks do nothing, so no gate read is logged.
            override fun logExposure(name: String?, variant: String?, populationId: String?) {}
        }
        DefaultExperimentInteractor(FeatureGateRepositoryImpl(helper.keyName, fetcher, cache, ServiceRegistry(), crashReporter), exposures, IgnoreCaseVariantComparator())
    }

    val crashReporter: CrashReporterManager by lazy {
        // The gates are passed inside a lambda, so noAuthGates is read only when that lambda runs,
        // not while this lazy initializes; noAuthGates itself reads crashReporter.
        module.provideCrashReporter(
            module.provideSentryWrapper(context),
            module.provideSentryOptions(module.provideBuildInfo()) { module.provideNoAuthFeatureGates(noAuthGates) },
            module.provideFeatureGateMetadata(emptySet())
        )
    }

    val configurer: CrashReportingStartupConfigurer by lazy {
        RealCrashReportingStartupConfigurer(CrashReportingSetupImpl(CrashReportingWiringImpl(crashReporter)))
    }
}
