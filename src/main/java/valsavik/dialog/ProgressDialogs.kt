/*
 * Builds the dialog but does not show it. Since the user cannot cancel it, the caller must dismiss
 * it.
 */
package valsavik.dialog

import android.app.Dialog
import android.content.Context
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog

object ProgressDialogs {

    /** A dialog showing only a spinning progress bar; it cannot be cancelled by the user. */
    @JvmStatic
    fun createProgressDialog(context: Context): Dialog =
        AlertDialog.Builder(context)
            .setView(ProgressBar(context))
            .setCancelable(false)
            .create()
}
