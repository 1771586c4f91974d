/*
 * Shows a short toast, from Java as a plain function or from Kotlin as an Activity extension.
 */
package valsavik.ui2

import android.app.Activity
import android.widget.Toast

fun showToast(activity: Activity, text: String) {
    Toast.makeText(activity, text, Toast.LENGTH_SHORT).show()
}

@JvmName("showToastOn")
fun Activity.showToast(text: String) = showToast(this, text)
