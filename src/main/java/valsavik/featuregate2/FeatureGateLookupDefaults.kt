package valsavik.featuregate2

import valsavik.gating.AuthFeatureGate
import valsavik.gating.FeatureState
import valsavik.gating.FeatureVariant

object FeatureGateLookupDefaults {
    fun <V> getGate(lookup:FeatureGateLookup, featureGate: AuthFeatureGate<V>): FeatureState<V> where V: Enum<V>, V: FeatureVariant {
        // AuthFeatureGate is accepted by getGate, so this is a plain forward with no extra checks.
        return lookup.getGate(featureGate)
    }
}
