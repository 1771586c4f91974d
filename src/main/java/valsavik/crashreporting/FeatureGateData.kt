/*
 * Describes one declared feature gate: its exact name and whether it is a no-auth gate.
 */
package valsavik.crashreporting

data class FeatureGateData(
    val caseSensitiveFeatureName: String,
    val isNoAuthFeatureGate: Boolean
)
