package valsavik.coroutines

import valsavik.gating.NoAuthFeatureGate

/**
 * Gate keyed by this name string; renaming it changes which gate is read.
 */
val debugModeOption: NoAuthFeatureGate<ViewItemPresenter> =
    NoAuthFeatureGate("mobile_android_coroutine_debug_mode", ViewItemPresenter::class.java)
