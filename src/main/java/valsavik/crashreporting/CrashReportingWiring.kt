package valsavik.crashreporting

/**
 * Interface to abstract the wiring of the crash reporter dependency implementations exposed to business logic.
 */
interface CrashReportingWiring {
    /**
     * Implementations may ignore the flag.
     */
    fun setDebugBuild(isDebugBuild: Boolean)
}
