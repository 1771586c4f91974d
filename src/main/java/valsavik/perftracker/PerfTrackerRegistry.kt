/*
 * Defines the single performance-tracker feature gate, a NoAuthFeatureGate keyed by a flag name
 * and typed as FlagValue, created once.
 */
package valsavik.perftracker

import valsavik.gating.FeatureGateBase
import valsavik.gating.FlagValue
import valsavik.gating.NoAuthFeatureGate

object PerfTrackerRegistry {
    val perfTracker: FeatureGateBase<FlagValue> =
            NoAuthFeatureGate(
                    "mobile_dbapp_android_perf_tracker",
                    FlagValue::class.java)
}
