package valsavik.featuregate2

import valsavik.featuregate3.FeatureGateRepository
import valsavik.gating.AuthFeatureGate
import valsavik.gating.FeatureState
import valsavik.gating.FeatureVariant

class UserExperimentInteractor(private val userId:String, repo: FeatureGateRepository, logger: ExposureLogger, variantComparator: VariantComparator) : ExperimentInteractorBase(repo, logger, variantComparator), FeatureGateLookup {

    /**
     * Resolves through the base getGate, which always asks for exposure, so each call may log one.
     */
    override fun <V> getGateByFeature(featureGate: AuthFeatureGate<V>): FeatureState<V> where V : Enum<V>, V : FeatureVariant {
        return FeatureGateLookupDefaults.getGate(this, featureGate)
    }
}
