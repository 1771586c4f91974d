/*
 * Answers no-auth gate requests by routing them through FeatureGateDefaults and GateHolderDefaults
 * back to this client's getGate, which ExperimentClientBase hands to the interactor.
 */
package valsavik.featuregate2

import valsavik.featuregate3.FeatureSource
import valsavik.gating.FeatureState
import valsavik.gating.FeatureVariant
import valsavik.gating.NoAuthFeatureGate

class DefaultExperimentClient(repo: FeatureSource, interactor: DefaultExperimentInteractor) : ExperimentClientBase(repo, interactor), HolderFeatureGateClient {

    override fun <V> getGateByHolder(featureGate: NoAuthFeatureGate<V>): FeatureState<V> where V : Enum<V>, V : FeatureVariant {
        return FeatureGateDefaults.getGate(this, featureGate)
    }
}
