/*
 * Defines the no-auth gate for the Sentry tracing sample rate once, typed to SampleRate variants,
 * and exposes it read-only.
 */
package app.sentry

import valsavik.gating.FeatureGateBase
import valsavik.gating.NoAuthFeatureGate

private val TRACING_SAMPLE_RATE_KEY: FeatureGateBase<SampleRate> =
    NoAuthFeatureGate("mobile_foundation_android_sentry_tracing_sample_rate", SampleRate::class.java)

val tracingSampleRateKey: FeatureGateBase<SampleRate>
    get() = TRACING_SAMPLE_RATE_KEY
