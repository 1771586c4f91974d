/*
 * Stores gate values per repository and returns them as name-value pairs.
 */
package valsavik.crashreporting

interface FeatureGateRepository {
    fun addRepositoryFeatureGates(repositoryName: String, featureGates: Map<String, String>)
    fun getFeatureGateValues(): List<Pair<String, String>>
}
