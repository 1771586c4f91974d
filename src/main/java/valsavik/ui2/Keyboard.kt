/*
 * Shows and hides the soft keyboard and recognises enter keys.
 */
package valsavik.ui2

import android.app.Activity
import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Shows the soft keyboard for the view that has the focus in [activity].
 */
fun showKeyboard(activity: Activity) {
    // With nothing focused there is no view to type into, so the call returns silently.
    val view = activity.currentFocus ?: return
    val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}

fun hideKeyboard(view: View) {
    val inputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Flags 0 set no restriction, so even an explicitly shown keyboard is hidden.
    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
}

fun hideKeyboard(activity: Activity) {
    hideKeyboard(activity.currentFocus ?: return)
}

/**
 * Counts both the main enter key and the numeric keypad's enter key.
 */
fun Int.isEnterKey(): Boolean = this == KeyEvent.KEYCODE_ENTER || this == KeyEvent.KEYCODE_NUMPAD_ENTER
