/*
 * Contract for code that prepares a CrashReportingStartup before it is used.
 */
package valsavik.crashreporting

import com.dropbox.common.android.crash_reporting.CrashReportingStartup

interface CrashReportingStartupConfigurer {
    fun configure(crashReportingStartup: CrashReportingStartup)
}
