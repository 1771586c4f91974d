package valsavik.featuregate2

import valsavik.gating.FeatureGateBase
import valsavik.gating.FeatureState
import valsavik.gating.FeatureVariant
import io.reactivex.rxjava3.core.Completable

/**
 * Resolves a gate to its state. V must be an enum of FeatureVariant so constants can be matched by
 * key.
 */
interface FeatureGateSource {
    val session: Completable

    fun <V> getGate(featureGate: FeatureGateBase<V>): FeatureState<V> where V : Enum<V>, V : FeatureVariant
}
