/*
 * Same key shape as AuthFeatureGate; equality compares the name and variant class.
 */
package valsavik.gating

data class NoAuthFeatureGate<V>(
    override val caseSensitiveFeatureName: String,
    override val clazz: Class<V>
) : FeatureGateBase<V>(caseSensitiveFeatureName, clazz) where V : Enum<V>, V : FeatureVariant
