/*
 * Snapshot of feature gates from the web service and from overrides, plus an overrides flag and
 * last refresh time; every field is nullable, so the Factory supplies a non-null empty starting
 * value.
 */
package valsavik.gating

data class FeatureGatingRepositoryData(
    val webServiceFeatures: Map<String, FeatureGateData>?,
    val overrideFeatures: Map<String, FeatureGateData>?,
    val useOverrides: Boolean?,
    val lastTimeRefreshedMillis: Long?
) {
    companion object Factory {
        /** Empty data with overrides turned off. */
        fun create(): FeatureGatingRepositoryData =
            FeatureGatingRepositoryData(
                webServiceFeatures = hashMapOf<String, FeatureGateData>(),
                overrideFeatures = hashMapOf<String, FeatureGateData>(),
                useOverrides = false,
                lastTimeRefreshedMillis = 0L
            )
    }
}
