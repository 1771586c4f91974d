/*
 * Gate key equal to another whenever its name and variant class match.
 */
package valsavik.gating

data class AuthFeatureGate<V>(
    override val caseSensitiveFeatureName: String,
    override val clazz: Class<V>
) : FeatureGateBase<V>(caseSensitiveFeatureName, clazz) where V : Enum<V>, V : FeatureVariant
