/*
 * Declares a gate, read without authentication, whose value is the coroutine debug mode flag.
 */
package valsavik.coroutines

import valsavik.gating.FlagValue
import valsavik.gating.NoAuthFeatureGate

val debugModeOption: NoAuthFeatureGate<FlagValue> =
    NoAuthFeatureGate("mobile_android_coroutine_debug_mode", FlagValue::class.java)
