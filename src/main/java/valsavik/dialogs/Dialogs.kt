/*
 * Activity helpers that each end in one alert with an OK button; the resource and generic-error
 * versions resolve their strings first.
 */
package valsavik.dialogs

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import valsavik.resources.StringIds2

fun Activity.showAlertDialog(title: String, message: String) {
    AlertDialog.Builder(this)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(StringIds2.ok, null)
        .show()
}

fun Activity.showErrorDialogRes(titleRes: Int, messageRes: Int) {
    showAlertDialog(getString(titleRes), getString(messageRes))
}

fun Activity.showGenericError() {
    showErrorDialogRes(StringIds2.generic_error_title, StringIds2.generic_error_message)
}
