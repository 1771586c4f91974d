/*
 * Starts crash reporting by telling the wiring this is not a debug build, then installs a crash
 * reporting logger as RxJava's global error handler.
 */
package valsavik.crashreporting

import valsavik.logging.CrashReportingLogger

class CrashReportingSetupImpl(
    private val crashReportingWiring: CrashReportingWiring
) : CrashReportingSetup {

    override fun setUp() {
        crashReportingWiring.setDebugBuild(false)
        // Registers the crash reporting logger
        io.reactivex.rxjava3.plugins.RxJavaPlugins.setErrorHandler(CrashReportingLogger())
    }

}
