/*
 * Dialog base that logs show, cancel and dismiss events and installs a back-key listener once
 * started. Both show overloads pass through the transaction overload, so each gets the commit-time
 * log and a default tag derived from the class.
 */
package com.dropbox.common.fragment.legacy

import android.content.DialogInterface
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.dialog.*

open class StandardDialogFragment : DialogFragment() {

    override fun onCancel(dialog: DialogInterface) {
        logCancelEvent()
        super.onCancel(dialog)
    }

    override fun onDestroyView() {
        clearDismissMessage()
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        logDismissEvent()
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        installBackKeyListener()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        val ft = manager.beginTransaction()
        show(ft, tag)
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        // Logged when the transaction commits, not when show is called.
        transaction.runOnCommit {
            logShowEvent()
        }
        return super.show(transaction, tag ?: tagFor(javaClass))
    }
}
