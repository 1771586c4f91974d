package valsavik.analyticsgate

import valsavik.gating.FeatureGateBase
import valsavik.features.FeatureProvider

class GateFeatureProvider : FeatureProvider {
    /**
     * Reuses the same companion flag that SsaFeatureGate checks, so both refer to one gate.
     */
    private val ssaFlag: FeatureGateBase<*> = SsaFeatureGate.getSsaFlag()

    override fun getFeatureGate(): FeatureGateBase<*> {
        return ssaFlag
    }
}
