/*
 * Exposes the shared SharingGate instance through FeatureProvider without a new gate.
 */
package valsavik.featureflags

import valsavik.gating.FeatureGateBase
import valsavik.variantgate.FeatureProvider

class SharingGateRef : FeatureProvider {
  override val gate: FeatureGateBase<*> = SharingGate.sharingGate
}
