package app.sentry

import valsavik.gating.FeatureGateBase
import valsavik.settings.FeatureProvider

class ProfilingSampleRateFeature : FeatureProvider {
    /**
     * Exposes the profiling sample rate gate key.
     */
    override val setting: FeatureGateBase<*> = profilingSampleRateKey
}
