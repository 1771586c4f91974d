package valsavik.featuregate2

import valsavik.gating.AuthFeatureGate
import valsavik.gating.FeatureState
import valsavik.gating.FeatureVariant

interface FeatureGateLookup : FeatureGateSource {
    /**
     * Typed entry point for AuthFeatureGate; the implementations shown forward to getGate.
     */
    fun <V> getGateByFeature(featureGate: AuthFeatureGate<V>): FeatureState<V> where V : Enum<V>, V : FeatureVariant
}
