/*
 * Interface for anything that exposes a feature gate of any variant type.
 */
package valsavik.variantgate

import valsavik.gating.FeatureGateBase

interface FeatureProvider {
    val gate: FeatureGateBase<*>
}
