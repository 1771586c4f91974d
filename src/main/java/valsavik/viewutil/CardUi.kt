package valsavik.viewutil

import androidx.fragment.app.Fragment
import valsavik.screens.setSwipeEnabled

/**
 * A screen with its own tappable areas takes its area from the system's swipe gestures.
 */
fun Fragment.setHasCustomSystemTappableAreas(hasCustomAreas: Boolean) = setSwipeEnabled(!hasCustomAreas)
