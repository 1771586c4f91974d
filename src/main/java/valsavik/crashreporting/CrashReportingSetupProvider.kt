/*
 * Dagger-style factory for CrashReportingSetupImpl: create wraps a wiring provider, and each get
 * call resolves that provider and builds a new setup through provide, with nothing cached.
 */
package valsavik.crashreporting

class CrashReportingSetupProvider(private val crashReportingWiring: javax.inject.Provider<CrashReportingWiring>) : dagger.internal.Factory<CrashReportingSetupImpl> {
    override fun get(): CrashReportingSetupImpl {
        return provide(crashReportingWiring.get())
      }

    companion object {
      @JvmStatic
      fun create(crashReportingWiring: javax.inject.Provider<CrashReportingWiring>): CrashReportingSetupProvider = CrashReportingSetupProvider(crashReportingWiring)

      fun provide(crashReportingWiring: CrashReportingWiring): CrashReportingSetupImpl = CrashReportingSetupImpl(crashReportingWiring)
    }
}
