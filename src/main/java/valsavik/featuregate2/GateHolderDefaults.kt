package valsavik.featuregate2

import valsavik.gating.FeatureState
import valsavik.gating.FeatureVariant
import valsavik.gating.NoAuthFeatureGate

object GateHolderDefaults {
    fun <V> getGate(holder:NoAuthFeatureGatingInteractor, featureGate: NoAuthFeatureGate<V>): FeatureState<V> where V: Enum<V>, V: FeatureVariant {
        // NoAuthFeatureGate is accepted by getGate, so this is a plain forward with no extra
        // checks.
        return holder.getGate(featureGate)
    }
}
