/*
 * Exercises crash-reporting startup in two parts. The first wires CrashReportingSetupImpl with a
 * stub that counts setDebugBuild calls, lets the configurer hand that setup to
 * CrashReportingStartup, and runs setUp once. It then checks the count and that the global RxJava
 * error handler became a CrashReportingLogger. The second feeds SentryOptionsConfigurator a beta,
 * non-debug build, fixed sampling and a channel tag provider, then reads the options and an event
 * passed through its beforeSend. RxJavaPlugins is reset after each test because setUp installs a
 * process-wide handler.
 */
package telemetry

import app.sentry.DsnConfigurer
import app.sentry.DsnProvider
import app.sentry.SamplingConfig
import app.sentry.SentryOptionsConfigurator
import com.dropbox.common.android.crash_reporting.CrashReportingStartup
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.sentry.SentryEvent
import io.sentry.Hint
import io.sentry.android.core.SentryAndroidOptions
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import valsavik.buildinfo.BuildInfo
import valsavik.crashreporting.CrashReportingSetupImpl
import valsavik.crashreporting.CrashReportingWiring
import valsavik.crashreporting.RealCrashReportingStartupConfigurer
import valsavik.logging.CrashReportingLogger

/** The startup's configurer hands it the setup, which starts the crash reporter; the Sentry options follow the build channel. */
class CrashReportingStartupTest {
    @After
    fun reset() = RxJavaPlugins.reset()

    @Test
    fun theConfiguredSetupStartsTheCrashReporter() {
        var started = 0
        val wiring = object : CrashReportingWiring {
            override fun setDebugBuild(isDebugBuild: Boolean) {
                started++
            }
        }
        val startup = CrashReportingStartup()
        RealCrashReportingStartupConfigurer(CrashReportingSetupImpl(wiring)).configure(startup)
        startup.crashReportingSetup.setUp()
        // started counts setDebugBuild calls, so 1 means the single setUp reached the wiring
        // exactly once.
        assertEquals(1, started)
        assertTrue(RxJavaPlugins.getErrorHandler() is CrashReportingLogger)
    }

    @Test
    fun theOptionsTakeTheDsnTheChannelAndTheTags() {
        var validated: String? = null
        val build = object : BuildInfo {
            override val isDebugBuild = false
            override val isAppBeingTested = false
            override val isBetaBuild = true
            override val isInternalBuild = false
        }
        val sampling = object : SamplingConfig {
            override val tracingRate: Double? = 0.1
            override val isAnrEnabled = false
            override val profilingRate: Double? = null
        }
        val options = SentryAndroidOptions()
        SentryOptionsConfigurator(
            object : DsnProvider { override val dsn = "" },
            object : DsnConfigurer { override fun setDsn(dsn: String) { validated = dsn } },
            build,
            { sampling },
            mapOf("channel" to javax.inject.Provider { "beta" })
        ).configure(options)
        assertEquals("", validated)
        assertEquals("beta", options.environment)
        // The 0.1 tracing rate from SamplingConfig lands in tracesSampleRate; a delta of 0.0
        // demands an exact match.
        assertEquals(0.1, options.tracesSampleRate!!, 0.0)
        // beforeSend must hand the event back rather than drop it; a null result would fail here
        // at !! before the tag check.
        val event = options.beforeSend!!.execute(SentryEvent(), Hint())!!
        assertEquals("beta", event.getTag("channel"))
    }
}
