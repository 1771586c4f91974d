/*
 * Static helper that hands a setup to a CrashReportingStartup by assigning its property, so the
 * setup passed last is the one that stays.
 */
package valsavik.crashreporting

import com.dropbox.common.android.crash_reporting.CrashReportingStartup

class CrashReportingStartupBinder {

    companion object {

        /**
         * Hands the crash reporting setup to the given [CrashReportingStartup].
         */
        @JvmStatic
        fun setUpCrashReporting(
            instance: CrashReportingStartup,
            crashReportingSetup: CrashReportingSetup): Unit {
            instance.crashReportingSetup = crashReportingSetup
        }
    }
}
