package valsavik.featureflags

import valsavik.gating.FeatureGateBase
import valsavik.variantgate.FeatureProvider

class AutofillV2GateRef : FeatureProvider {
  /**
   * Every instance returns the same shared gate object.
   */
  private val gate: FeatureGateBase<*> = AutofillV2Gate.autofillV2Gate

  override fun getGate(): FeatureGateBase<*> {
    return gate
  }
}
