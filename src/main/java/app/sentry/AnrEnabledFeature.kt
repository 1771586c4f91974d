package app.sentry

import valsavik.gating.FeatureGateBase
import valsavik.settings.FeatureProvider

class AnrEnabledFeature : FeatureProvider {
    /**
     * Exposes the ANR feature gate key.
     */
    override val setting: FeatureGateBase<*> = anrEnabledKey
}
