/*
 * Stores the action surface in the fragment's arguments.
 */
package valsavik.setup2

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import valsavik.analytics.ActionSurface

/**
 * Hands a setup screen the action surface it was opened from (read back in SetupScreen.onCreate).
 */
fun Fragment.putAnalyticsActionSurface(actionSurface: ActionSurface) {
    // Assigning a new bundle replaces any arguments the fragment had before.
    arguments = bundleOf("EXTRA_ACTION_SURFACE" to actionSurface)
}
