package valsavik.factory

import valsavik.gating.FeatureGateBase
import valsavik.variantgate.FeatureProvider

class Model : FeatureProvider {
  /**
   * Read once at construction; every read of gate returns this same instance.
   */
  override val gate: FeatureGateBase<*> = ModelGates.defaultInstance.getGate()
}
