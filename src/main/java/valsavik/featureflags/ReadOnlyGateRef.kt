package valsavik.featureflags

import valsavik.gating.FeatureGateBase
import valsavik.variantgate.FeatureProvider

class ReadOnlyGateRef : FeatureProvider {
  /**
   * Every instance returns the same shared gate object.
   */
  private val gate: FeatureGateBase<*> = ReadOnlyGate.readOnlyGate

  override fun getGate(): FeatureGateBase<*> {
    return gate
  }
}
