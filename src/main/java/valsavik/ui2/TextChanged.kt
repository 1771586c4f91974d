/*
 * Gives Java code a plain name for the after-text-changed callback on a TextView.
 */
package valsavik.ui2

import android.text.Editable
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged

fun TextView.addAfterTextChangedListener(action: (Editable?) -> Unit) = doAfterTextChanged(action)
