/*
 * Dagger-style factory for CrashReportingWiringImpl: create wraps a manager provider, and each get
 * call resolves that provider and builds a new wiring through provide, with nothing cached.
 */
package valsavik.crashreporting

class CrashReportingWiringProvider(private val crashReporterManager: javax.inject.Provider<CrashReporterManager>) : dagger.internal.Factory<CrashReportingWiringImpl> {
    override fun get(): CrashReportingWiringImpl {
        return provide(crashReporterManager.get())
      }

    companion object {
      @JvmStatic
      fun create(crashReporterManager: javax.inject.Provider<CrashReporterManager>): CrashReportingWiringProvider = CrashReportingWiringProvider(crashReporterManager)

      fun provide(crashReporterManager: CrashReporterManager): CrashReportingWiringImpl = CrashReportingWiringImpl(crashReporterManager)
    }
}
