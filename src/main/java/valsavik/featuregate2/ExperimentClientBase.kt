package valsavik.featuregate2

import valsavik.featuregate3.FeatureSource
import valsavik.gating.FeatureGateBase
import valsavik.gating.FeatureGateData
import valsavik.gating.FeatureState
import valsavik.gating.FeatureVariant
import io.reactivex.rxjava3.core.Completable

abstract class ExperimentClientBase(repository: FeatureSource, interactor: FeatureGateSource) : FeatureSource, FeatureGateSource {

    private val repository:FeatureSource
    private val interactor:FeatureGateSource

    /**
     * Read from the interactor on each access and never stored here.
     */
    override val session: Completable
        get() {
            return this.interactor.session
        }

    init {
        this.repository = repository
        this.interactor = interactor
    }

    override fun <V> getGate(featureGate: FeatureGateBase<V>): FeatureState<V> where V : Enum<V>, V : FeatureVariant {
        return interactor.getGate(featureGate)
    }

    /**
     * serverOnly is passed through unchanged.
     */
    override fun getAllFeatures(serverOnly: Boolean): Map<String, FeatureGateData> {
        return repository.getAllFeatures(serverOnly)
    }
}
