/*
 * Reads a gate's state from a FeatureGateSource and turns the chosen variant into an output value
 * through a mapper. When no variant is available, it uses a fixed default variant.
 */
package valsavik.variantgate

import valsavik.featuregate2.FeatureGateSource
import valsavik.gating.FeatureGateBase
import valsavik.gating.FeatureState
import valsavik.gating.FeatureVariant

open class VariantSetting<VariantT, OutT>(
    val gate: FeatureGateBase<VariantT>,
    val interactor: FeatureGateSource,
    val mapper: VariantMapper<VariantT, OutT>,
    val default: VariantT
) : ValueSource<OutT> where VariantT : Enum<VariantT>, VariantT : FeatureVariant {

    override fun get(): OutT {
        // Fall back to the default variant unless the gate state carries a variant
        val variant = when (val state = interactor.getGate(gate)) {
            is FeatureState.NotReceived -> default
            is FeatureState.UnknownVariant -> default
            is FeatureState.Received -> state.variant
        }

        // Each get() queries the source again and caches nothing, so the result always follows the
        // gate's current state.
        return mapper.map(variant)
    }
}
