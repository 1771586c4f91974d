/*
 * Exposes the ANR-enabled gate, anrEnabledKey, as this provider's gate.
 */
package app.sentry

import valsavik.gating.FeatureGateBase
import valsavik.variantgate.FeatureProvider

class AnrEnabledFeature : FeatureProvider {
    override val gate: FeatureGateBase<*> = anrEnabledKey
}
