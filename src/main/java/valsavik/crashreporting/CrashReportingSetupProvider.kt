package valsavik.crashreporting

/**
 * Builds a new CrashReportingSetupImpl on each get, with the wiring resolved at that time.
 */
class CrashReportingSetupProvider(private val crashReportingWiring: valsavik.td.a<CrashReportingWiring>) : valsavik.rb.e<CrashReportingSetupImpl> {
    override fun get(): CrashReportingSetupImpl {
        return provide(crashReportingWiring.get())
      }

    companion object {
      @JvmStatic
      fun create(crashReportingWiring: valsavik.td.a<CrashReportingWiring>): CrashReportingSetupProvider = CrashReportingSetupProvider(crashReportingWiring)

      fun provide(crashReportingWiring: CrashReportingWiring): CrashReportingSetupImpl = CrashReportingSetupImpl(crashReportingWiring)
    }
}
