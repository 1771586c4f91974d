/*
 * Builds an alert dialog with a title, a message and one dismiss button. The three strings come
 * from the caller's arguments, stored under the companion's public keys.
 */
package com.dropbox.common.android.ui.widgets

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.appcompat.app.AlertDialog.Builder as DialogBuilder
import valsavik.widgets.ErrorDialogData

class ErrorDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Each checkNotNull throws IllegalStateException when the arguments or any of the three
        // strings are missing, so all three keys are required.
        val args = checkNotNull(arguments)
        val title = checkNotNull(args.getString(titleKey))
        val message = checkNotNull(args.getString(messageKey))
        val dismissText = checkNotNull(args.getString(dismissButtonTextKey))

        val (parsedTitle, parsedMessage, dismissButtonText) = ErrorDialogData(title, message, dismissText)

        val builder = DialogBuilder(requireActivity()).apply {
            setTitle(parsedTitle)
            setMessage(parsedMessage)
            setNeutralButton(dismissButtonText, null)
            setCancelable(true)
        }
        return builder.create()
    }

    companion object {
        val titleKey = "EXTRA_TITLE"
        val messageKey = "EXTRA_MESSAGE"
        val dismissButtonTextKey = "EXTRA_DISMISS_BUTTON_TEXT"
    }
}
