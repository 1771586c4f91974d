package valsavik.factory

import valsavik.gating.FeatureGateBase
import valsavik.variantgate.FeatureProvider

class Model : FeatureProvider {
  /**
   * Read once at construction; getGate always returns this same instance.
   */
  @JvmField
  val gate: FeatureGateBase<*> = ModelGates.defaultInstance.getGate()

  override fun getGate(): FeatureGateBase<*> {
    return gate
  }
}
