/*
 * Exposes the profiling sample rate gate, profilingSampleRateKey, as this provider's gate.
 */
package app.sentry

import valsavik.gating.FeatureGateBase
import valsavik.variantgate.FeatureProvider

class ProfilingSampleRateFeature : FeatureProvider {
    override val gate: FeatureGateBase<*> = profilingSampleRateKey
}
