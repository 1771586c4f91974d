/*
 * Limits a TextView to numLines lines and ends any cut-off text with an ellipsis.
 */
@file:JvmName("TextViewExtensionsKt")

package valsavik.ui

import android.text.TextUtils
import android.widget.TextView

public fun TextView.setMaxLinesWithEllipsis(numLines: Int) {
    maxLines = numLines
    ellipsize = TextUtils.TruncateAt.END
}
