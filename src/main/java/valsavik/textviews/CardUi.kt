/*
 * An extension that puts a nullable value into a TextView's text.
 */
package valsavik.textviews

import android.widget.TextView

/**
 * Shows [value] in the view; null shows nothing.
 */
fun TextView.bindText(value: CharSequence?) {
    text = value
}
