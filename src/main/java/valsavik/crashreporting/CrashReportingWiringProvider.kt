package valsavik.crashreporting

/**
 * Lazily creates the wiring implementation from the supplied manager.
 */
class CrashReportingWiringProvider(private val crashReporterManager: valsavik.td.a<CrashReporterManager>) : valsavik.rb.e<CrashReportingWiringImpl> {
    override fun get(): CrashReportingWiringImpl {
        return provide(crashReporterManager.get())
      }

    companion object {
      @JvmStatic
      fun create(crashReporterManager: valsavik.td.a<CrashReporterManager>): CrashReportingWiringProvider = CrashReportingWiringProvider(crashReporterManager)

      /**
       * Builds a new wiring on each call; nothing is cached.
       */
      fun provide(crashReporterManager: CrashReporterManager): CrashReportingWiringImpl = CrashReportingWiringImpl(crashReporterManager)
    }
}
