/*
 * Builds an AlertDialog whose whole content is an inflated message layout showing the given text;
 * the dialog is returned unshown.
 */
package valsavik.dialog

import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import valsavik.databinding.MessageDialogBinding
import androidx.appcompat.app.AlertDialog.Builder as DialogBuilder

object MessageDialogs {
    
    @JvmStatic
    fun createMessageDialog(context: Context, message: String): AlertDialog {
        val binding = MessageDialogBinding.inflate(LayoutInflater.from(context))
        binding.messageText.text = message

        return DialogBuilder(context)
            .create()
            .apply { 
                // Zero spacing on all four sides places the layout flush against the dialog's
                // edges.
                setView(binding.root, 0, 0, 0, 0)
            }
    }
}
