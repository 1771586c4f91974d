/*
 * Exposes the shared AutofillV2Gate instance through FeatureProvider without creating a new gate.
 */
package valsavik.featureflags

import valsavik.gating.FeatureGateBase
import valsavik.variantgate.FeatureProvider

class AutofillV2GateRef : FeatureProvider {
  override val gate: FeatureGateBase<*> = AutofillV2Gate.autofillV2Gate
}
