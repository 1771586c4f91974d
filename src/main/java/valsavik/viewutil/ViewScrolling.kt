/*
 * The enabled flag goes straight to ViewCompat: false turns nested scrolling off for the view, and
 * true turns it on.
 */
package valsavik.viewutil

import android.view.View
import androidx.core.view.ViewCompat

/**
 * Sets whether the view takes part in nested scrolling, so that a scrolling child inside a bottom
 * sheet does not pass its drags on to the sheet.
 */
fun disableViewScrolling(view: View, enabled: Boolean) {
    ViewCompat.setNestedScrollingEnabled(view, enabled)
}
