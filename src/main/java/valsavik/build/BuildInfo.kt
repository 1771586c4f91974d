/*
 * Gives Java static access to the channel name, building a new CrashReportingModule on every call.
 */
package valsavik.build

import valsavik.buildinfo.toBuildChannel
import valsavik.crashreport.CrashReportingModule

object BuildInfo {
    /**
     * The channel of this build (DEBUG, ALPHA, BETA or RELEASE), from the app's build facts.
     */
    @JvmStatic
    fun getAppBuildType(): String = CrashReportingModule().provideBuildInfo().toBuildChannel().name
}
