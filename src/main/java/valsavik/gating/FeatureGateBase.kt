package valsavik.gating

/**
 * A feature gating base key, consisting of a feature name and a variant class.
 *
 * Feature gate implementations are data classes implementing this.
 *
 * @see NoAuthFeatureGate
 * @see AuthFeatureGate
 */
sealed class FeatureGateBase<V>(
    val featureName: String,
    val variantClass: Class<V>
) where V : Enum<V>, V : FeatureVariant {

    /**
     * Kept exactly as given; gates whose names differ only in case are distinct keys.
     */
    abstract val caseSensitiveFeatureName: String

    /**
     * Enum class used to resolve a received variant name into a constant of V.
     */
    abstract val clazz: Class<V>
}
