package valsavik.featuregate2

import valsavik.featuregate3.FeatureGateRepository
import valsavik.gating.FeatureState
import valsavik.gating.FeatureVariant
import valsavik.gating.NoAuthFeatureGate

class DefaultExperimentInteractor(repo: FeatureGateRepository, logger: ExposureLogger, variantComparator: VariantComparator) : ExperimentInteractorBase(repo, logger, variantComparator), NoAuthFeatureGatingInteractor {

    /**
     * Forwards to getGate, which resolves the feature and logs an exposure.
     */
    override fun <V> getGateByHolder(featureGate: NoAuthFeatureGate<V>): FeatureState<V> where V : Enum<V>, V : FeatureVariant {
        return GateHolderDefaults.getGate(this, featureGate)
    }
}
