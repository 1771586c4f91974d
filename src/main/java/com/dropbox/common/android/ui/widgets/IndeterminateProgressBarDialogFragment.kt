/*
 * Creates a dialog around an inflated layout that holds a Lottie animation and a message line. The
 * message comes from the optional ARG_MESSAGE argument and is set only when present; otherwise the
 * layout's own text stays.
 */
package com.dropbox.common.android.ui.widgets

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.airbnb.lottie.LottieAnimationView
import androidx.appcompat.app.AlertDialog.Builder as DialogBuilder
import valsavik.resourceids.IdResources
import valsavik.resourceids.LayoutResources

class IndeterminateProgressBarDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val rootView = LayoutInflater.from(context).inflate(LayoutResources.indeterminate_progress_bar_dialog, null, false)
        val messageTextView = rootView.findViewById<View>(IdResources.message) as TextView
        val animationView = rootView.findViewById<View>(IdResources.animation) as LottieAnimationView

        // Tells the animation view which assets folder to load the animation's image files from.
        animationView.imageAssetsFolder = "progressbar_indeterminate/"

        // The fragment may be created without arguments, since the message itself is optional.
        val args = arguments
        val message = args?.getString(ARG_MESSAGE)
        if (message != null) {
            messageTextView.text = message
        }

        return DialogBuilder(requireActivity()).create().apply {
            setView(rootView, 0, 0, 0, 0)
            // The transparent window background leaves only the inflated view visible, and
            // setView's zero spacing removes the dialog's default inset.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    companion object {
        private const val ARG_MESSAGE = "ARG_MESSAGE"
    }
}
