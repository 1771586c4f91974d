package app.sentry

import valsavik.gating.FeatureGateBase
import valsavik.settings.FeatureProvider

class TracingSampleRateFeature : FeatureProvider {
    /**
     * Exposes the tracing sample rate gate key.
     */
    override val setting: FeatureGateBase<*> = tracingSampleRateKey
}
