package valsavik.ui2

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

/**
 * Shows the soft keyboard for the view that has the focus in [activity].
 */
fun showKeyboard(activity: Activity) {
    val view = activity.currentFocus ?: return
    val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}
