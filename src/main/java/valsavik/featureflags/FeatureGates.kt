/*
 * Looks up a gate's state and turns it into a nullable variant: a Received state yields its
 * variant, and every other state yields null. Both outcomes are logged with the gate's feature
 * name.
 */
package valsavik.featureflags

import valsavik.featuregate2.FeatureGateLookup
import valsavik.gating.AuthFeatureGate
import valsavik.gating.FeatureState
import valsavik.gating.FeatureVariant
import valsavik.logging.Logger

fun <V> getFeatureGate(coreFeatureGate: FeatureGateLookup, coreFeatureGateFeature: AuthFeatureGate<V>): V? where V : Enum<V>, V : FeatureVariant = loadFeatureGate(coreFeatureGate, coreFeatureGateFeature)

/** Returns the gate's variant when it was received, otherwise null; logs either outcome. */
private fun <V> loadFeatureGate(coreFeatureGate: FeatureGateLookup, coreFeatureGateFeature: AuthFeatureGate<V>): V? where V : Enum<V>, V : FeatureVariant {
    val featureState = coreFeatureGate.getGateByFeature(coreFeatureGateFeature)
    val featureName = coreFeatureGateFeature.featureName

    // The is-check uses a star projection, so the cast to Received<V> is unchecked and relies on
    // the gate's declared variant type.
    return if (featureState is FeatureState.Received<*>) {
        Logger.log("FeatureGate [$featureName] set to ${featureState.variant}")
        (featureState as FeatureState.Received<V>).variant
    } else {
        Logger.log("FeatureGate [$featureName] could not be loaded - $featureState")
        null
    }
}
