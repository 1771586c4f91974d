package valsavik.edittext

import android.widget.EditText

/**
 * Replaces the text only when it differs, keeping the cursor at the end of the new text.
 */
fun EditText.updateText(text: CharSequence?) {
    val newText = text ?: ""
    if (this.text.toString() == newText.toString()) return
    setText(newText)
    setSelection(length())
}
