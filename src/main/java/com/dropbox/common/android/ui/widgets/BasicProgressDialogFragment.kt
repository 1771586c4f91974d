/*
 * Shows a progress dialog with an optional message that the user cannot cancel. newInstance stores
 * the message in the arguments and turns off cancelling, and onCreateDialog reads the message back
 * into the inflated layout. The companion's show, isShowing and dismiss all use the class name as
 * the fragment tag, so they find the same instance through the FragmentManager.
 */
package com.dropbox.common.android.ui.widgets

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.Keep
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.appcompat.app.AlertDialog.Builder as DialogBuilder
import valsavik.resourceids.IdResources
import valsavik.resourceids.LayoutResources

/**
 * A basic (cannot be cancelled) progress dialog that is customizable in message.
 */
class BasicProgressDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val rootView = LayoutInflater.from(context).inflate(LayoutResources.basic_progress_dialog, null, false)
        val textView = rootView.findViewById<View>(IdResources.message) as TextView

        // Set text if available
        arguments?.let {
            // A missing bundle or message leaves the text defined in the layout.
            it.getString(MESSAGE_KEY)?.let { message ->
                textView.text = message
            }
        }

        return DialogBuilder(requireActivity()).create().apply {
            setView(rootView, 0, 0, 0, 0)
        }
    }

    @Keep
    companion object {
        private const val MESSAGE_KEY = "MESSAGE"

        fun newInstance(message: String) = BasicProgressDialogFragment().apply {
            arguments = Bundle().apply {
                putString(MESSAGE_KEY, message)
            }

            // With cancelling off, back presses and outside touches leave the dialog up, so it has
            // to be removed through dismiss.
            isCancelable = false
        }

        fun isShowing(manager: FragmentManager): Boolean {
            return manager.findFragmentByTag(BasicProgressDialogFragment::class.java.name) != null
        }

        fun show(
            manager: FragmentManager,
            fragment: BasicProgressDialogFragment
        ) {
            fragment.show(manager, BasicProgressDialogFragment::class.java.name)
        }

        fun dismiss(
            manager: FragmentManager
        ) {
            val prev = manager.findFragmentByTag(BasicProgressDialogFragment::class.java.name)
            if (prev != null) {
                val ft = manager.beginTransaction()
                // commitAllowingStateLoss lets the removal run even after the activity's state has
                // been saved, where commit would throw; if no fragment has the tag, nothing
                // happens.
                ft.remove(prev).commitAllowingStateLoss()
            }
        }
    }
}
