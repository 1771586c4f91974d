/*
 * Defines the no-auth flag gate for Sentry ANR reporting once and hands out that same instance
 * through a read-only property.
 */
package app.sentry

import valsavik.gating.FeatureGateBase
import valsavik.gating.FlagValue
import valsavik.gating.NoAuthFeatureGate

private val ANR_ENABLED_KEY: FeatureGateBase<FlagValue> =
    NoAuthFeatureGate("mobile_foundation_android_sentry_anr_enabled", FlagValue::class.java)

val anrEnabledKey: FeatureGateBase<FlagValue>
    get() = ANR_ENABLED_KEY
