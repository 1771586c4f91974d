/*
 * Sets a TextView's text in one call, passing null to the view unchanged.
 */
package valsavik.views

import android.widget.TextView

/** Shows [text] in [view]. */
fun bindText(view: TextView, text: CharSequence?) {
    view.text = text
}
