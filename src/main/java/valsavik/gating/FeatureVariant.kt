package valsavik.gating

/**
 * Variants used with a [FeatureGateBase] are enums implementing [FeatureVariant].
 */
interface FeatureVariant {
    /**
     * Identifies the variant in gating data; Received.toString returns it.
     */
    val key: String
}
