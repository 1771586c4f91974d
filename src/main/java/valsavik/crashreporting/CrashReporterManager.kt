package valsavik.crashreporting

/**
 * Interface to abstract the core crash reporter functionality exposed to business logic.
 */
interface CrashReporterManager {
    fun initialize()

    fun start()

    /**
     * Replaces any gates previously stored for the same repository name rather than merging with
     * them.
     */
    fun setRepositoryFeatureGates(repositoryName: String, featureGates: Map<String, String>)

    fun setAttribute(attribute: String, value: String)
    fun setDeviceId(deviceId: String)
    fun setUserIdentifier(identifier: String?)
}
