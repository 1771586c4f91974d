package valsavik.edittext

import android.widget.EditText
import valsavik.text.TextValue

/**
 * Converts the text of an [EditText] into a [TextValue].
 */
public fun EditText.toTextValue(): TextValue =
    TextValue(text.toString())
