/*
 * Sets the text shown by any TextView or by a Button.
 */
package valsavik.textutils

import android.widget.Button
import android.widget.TextView

fun setDisplayText(view: TextView, text: CharSequence) {
    view.text = text
}

fun setButtonText(button: Button, text: CharSequence) {
    button.text = text
}
