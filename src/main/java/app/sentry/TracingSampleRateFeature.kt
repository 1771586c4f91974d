/*
 * Exposes the tracing sample rate gate, tracingSampleRateKey, as this provider's gate.
 */
package app.sentry

import valsavik.gating.FeatureGateBase
import valsavik.variantgate.FeatureProvider

class TracingSampleRateFeature : FeatureProvider {
    override val gate: FeatureGateBase<*> = tracingSampleRateKey
}
