package valsavik.accessibility

import android.widget.Button
import android.widget.TextView

/**
 * Shows [text] and gives it as the view's content description too.
 */
fun TextView.setTextAndContentDescription(text: String) {
    this.text = text
    contentDescription = text
}

fun Button.setButtonTextAndContentDescription(text: String) = setTextAndContentDescription(text)
