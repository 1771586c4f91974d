/*
 * Sets the view's gesture exclusion area after the view is laid out, because the rectangle needs
 * its width and height; with no view, nothing happens.
 */
package valsavik.screens

import android.graphics.Rect
import androidx.core.view.ViewCompat
import androidx.core.view.doOnLayout
import androidx.fragment.app.Fragment

/**
 * Turns the system's swipe gestures (edge back swipe) over this screen on or off: off claims the
 * screen's whole area from them.
 */
fun Fragment.setSwipeEnabled(enabled: Boolean) {
    view?.doOnLayout {
        ViewCompat.setSystemGestureExclusionRects(it, if (enabled) emptyList() else listOf(Rect(0, 0, it.width, it.height)))
    }
}
