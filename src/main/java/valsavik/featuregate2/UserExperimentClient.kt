package valsavik.featuregate2

import valsavik.featuregate3.FeatureSource
import valsavik.gating.AuthFeatureGate
import valsavik.gating.FeatureState
import valsavik.gating.FeatureVariant

class UserExperimentClient(private val userId: String, repo: FeatureSource, interactor: UserExperimentInteractor) : ExperimentClientBase(repo, interactor), FeatureGateClient {

    /**
     * Goes through the defaults to ExperimentClientBase.getGate and then the interactor, so an
     * exposure is logged.
     */
    override fun <V> getGateByFeature(featureGate: AuthFeatureGate<V>): FeatureState<V> where V : Enum<V>, V : FeatureVariant {
        return FeatureGateClientDefaults.getGate(this, featureGate)
    }
}
