package valsavik.featureflags

import valsavik.gating.FeatureGateBase
import valsavik.variantgate.FeatureProvider

class DeprecationStartGateRef : FeatureProvider {
  /**
   * Every instance returns the same shared gate object.
   */
  private val gate: FeatureGateBase<*> = DeprecationStartGate.deprecationStartGate

  override fun getGate(): FeatureGateBase<*> {
    return gate
  }
}
