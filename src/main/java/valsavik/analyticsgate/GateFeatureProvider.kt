/*
 * Supplies the analytics SSA flag definition as this feature provider's gate.
 */
package valsavik.analyticsgate

import valsavik.gating.FeatureGateBase
import valsavik.variantgate.FeatureProvider

class GateFeatureProvider : FeatureProvider {
    override val gate: FeatureGateBase<*> = SsaFeatureGate.getSsaFlag()
}
