/*
 * Exposes the shared DeprecationStartGate instance through FeatureProvider without creating a new
 * gate.
 */
package valsavik.featureflags

import valsavik.gating.FeatureGateBase
import valsavik.variantgate.FeatureProvider

class DeprecationStartGateRef : FeatureProvider {
  override val gate: FeatureGateBase<*> = DeprecationStartGate.deprecationStartGate
}
