/*
 * Lets Java code set a TextView's text through one static call.
 */
package valsavik.text

import android.widget.TextView

object TextViewHelpers {
    @JvmStatic
    fun setText(textView: TextView, text: CharSequence) {
        textView.text = text
    }
}
