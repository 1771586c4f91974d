/*
 * Applying the debug-build setting starts the crash reporter manager, whatever the flag's value.
 */
package valsavik.crashreporting

class CrashReportingWiringImpl(
    private val crashReporterManager: CrashReporterManager,
) : CrashReportingWiring {
    override fun setDebugBuild(isDebugBuild: Boolean) {
        crashReporterManager.start()
    }
}
