/*
 * Reports as its gate the gate of ExperimentStatus.defaultGate, read once when each instance is
 * built.
 */
package valsavik.session2

import valsavik.gating.FeatureGateBase
import valsavik.variantgate.FeatureProvider

class MetricsComponent : FeatureProvider {
    val featureGate: FeatureGateBase<*> = ExperimentStatus.defaultGate.gate

    override fun getGate(): FeatureGateBase<*> {
        return featureGate
    }
}
