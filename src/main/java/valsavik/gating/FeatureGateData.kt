/*
 * Carries one feature's variant name, with a population id that may be null.
 */
package valsavik.gating

data class FeatureGateData(
    val featureName: String,
    val variantName: String,
    val populationId: Int?
)
