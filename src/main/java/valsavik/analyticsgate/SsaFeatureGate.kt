/*
 * Reports whether the analytics SSA flag is on by asking the no-auth gating interactor for the
 * state of a single flag definition. The companion object holds that definition, so this gate and
 * GateFeatureProvider work with the same instance.
 */
package valsavik.analyticsgate

import valsavik.gating.FeatureState
import valsavik.gating.FlagValue
import valsavik.gating.NoAuthFeatureGate
import valsavik.featuregate2.NoAuthFeatureGatingInteractor

class SsaFeatureGate(private val noAuthFeatureGatingInteractor: NoAuthFeatureGatingInteractor) : SsaGate {

    override fun isEnabled(): Boolean {
        val featureState = noAuthFeatureGatingInteractor.getGateByHolder(ssaFlag)
        // Any state other than a received value, such as one not yet fetched, counts as disabled.
        return featureState is FeatureState.Received<*> && featureState.variant == FlagValue.ON
    }

    companion object {
        private val ssaFlag = NoAuthFeatureGate(
            "mobile_android_analytics_ssa",
            FlagValue::class.java
        )

        fun getSsaFlag(): NoAuthFeatureGate<FlagValue> = ssaFlag
    }
}
