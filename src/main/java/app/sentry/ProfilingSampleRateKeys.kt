/*
 * Defines the no-auth gate for the Sentry profiling sample rate once, typed to SampleRate
 * variants, and exposes it read-only.
 */
package app.sentry

import valsavik.gating.FeatureGateBase
import valsavik.gating.NoAuthFeatureGate

private val PROFILING_SAMPLE_RATE_KEY: FeatureGateBase<SampleRate> =
    NoAuthFeatureGate("mobile_foundation_android_sentry_profiling_sample_rate", SampleRate::class.java)

val profilingSampleRateKey: FeatureGateBase<SampleRate>
    get() = PROFILING_SAMPLE_RATE_KEY
