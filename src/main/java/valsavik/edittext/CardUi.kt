/*
 * Holds an EditText helper that compares the text before setting it.
 */
package valsavik.edittext

import android.widget.EditText

/**
 * Sets [newText] only when it differs from the field's text, so a render does not retrigger the
 * field's text watchers or move its cursor.
 */
fun EditText.updateText(newText: String) {
    if (text.toString() != newText) {
        setText(newText)
    }
}
