package valsavik.featuregate2

import valsavik.gating.AuthFeatureGate
import valsavik.gating.FeatureState
import valsavik.gating.FeatureVariant

object FeatureGateClientDefaults {
    /**
     * Forwards to FeatureGateLookupDefaults, so the result always equals client.getGate for the
     * same gate.
     */
    fun <V> getGate(client:FeatureGateClient, featureGate: AuthFeatureGate<V>): FeatureState<V> where V: Enum<V>, V: FeatureVariant {
        return FeatureGateLookupDefaults.getGate(client, featureGate)
    }
}
