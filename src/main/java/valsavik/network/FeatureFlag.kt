package valsavik.network

/** [FeatureFlag] describes an interface which represents the status of a single feature flag */
interface FeatureFlag {
    /**
     * Read each time it is called; callers should not cache the result if the flag can change.
     */
    fun isEnabled(): Boolean
}
