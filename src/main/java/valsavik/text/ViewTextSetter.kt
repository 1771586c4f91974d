/*
 * The EditText path hands the string to updateText, while the TextView path compares before
 * assigning.
 */
package valsavik.text

import android.widget.EditText
import android.widget.TextView
import valsavik.edittext.updateText

/**
 * Sets the text of a view only when it differs, so rendering the same state again leaves the
 * cursor and the text watchers alone.
 */
object ViewTextSetter {
    fun setEditText(editText: EditText, text: CharSequence) = editText.updateText(text.toString())

    fun setTextViewText(textView: TextView, text: CharSequence) {
        // Compares plain strings, so a change only in spans or styling is not applied.
        if (textView.text.toString() != text.toString()) textView.text = text
    }
}
