/*
 * Row helpers. setTextOrGone hides the view for null and for empty text alike, and updateProgress
 * assigns progress only when it differs.
 */
package valsavik.views

import android.view.View
import android.widget.SeekBar
import android.widget.TextView

/**
 * Shows [text], or hides the view when there is none.
 */
fun TextView.setTextOrGone(text: CharSequence?) {
    this.text = text
    visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
}

/**
 * Moves the bar only when the value changed, so a render does not report a change again.
 */
fun SeekBar.updateProgress(value: Int) {
    if (progress != value) progress = value
}
