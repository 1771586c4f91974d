/*
 * Sets a text view's text and content description to the same value; the button version only
 * delegates.
 */
package valsavik.accessibility

import android.widget.Button
import android.widget.TextView

/**
 * Shows [text] and has it read out as the view's description.
 */
fun TextView.setTextAndContentDescription(text: CharSequence) {
    this.text = text
    contentDescription = text
}

fun Button.setButtonTextAndContentDescription(text: CharSequence) = setTextAndContentDescription(text)
