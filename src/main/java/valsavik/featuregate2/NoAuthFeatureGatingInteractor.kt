/*
 * Adds to FeatureGateSource a lookup that takes a NoAuthFeatureGate and returns its state, typed
 * by the gate's enum variant V.
 */
package valsavik.featuregate2

import valsavik.gating.FeatureState
import valsavik.gating.FeatureVariant
import valsavik.gating.NoAuthFeatureGate

interface NoAuthFeatureGatingInteractor : FeatureGateSource {
    /**
     * Typed entry point for NoAuthFeatureGate; the implementations shown forward to getGate.
     */
    fun <V> getGateByHolder(featureGate: NoAuthFeatureGate<V>): FeatureState<V> where V : Enum<V>, V : FeatureVariant
}
