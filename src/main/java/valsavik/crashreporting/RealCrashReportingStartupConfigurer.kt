/*
 * Does its work through the binder's static setup call, passing the startup object along with the
 * setup it was built with.
 */
package valsavik.crashreporting

import com.dropbox.common.android.crash_reporting.CrashReportingStartup

/** Hands the crash reporting setup to the startup initializer. */
class RealCrashReportingStartupConfigurer(
    private val crashReportingSetup: CrashReportingSetup
) : CrashReportingStartupConfigurer {
    override fun configure(crashReportingStartup: CrashReportingStartup) {
        CrashReportingStartupBinder.setUpCrashReporting(crashReportingStartup, crashReportingSetup)
    }
}
