package valsavik.featuregate2

import valsavik.gating.FeatureState
import valsavik.gating.FeatureVariant
import valsavik.gating.NoAuthFeatureGate

object FeatureGateDefaults {
    /**
     * Forwards to GateHolderDefaults, so the result always equals holder.getGate for the same
     * gate.
     */
    fun <V> getGate(holder:HolderFeatureGateClient, featureGate: NoAuthFeatureGate<V>): FeatureState<V> where V: Enum<V>, V: FeatureVariant {
        return GateHolderDefaults.getGate(holder, featureGate)
    }
}
