/*
 * Shows a bottom sheet with a message that names the card passed to newInstance, and closes on
 * either of two taps. newInstance stores the name in the fragment arguments under
 * "CARD_NAME_TITLE". onCreateView inflates the layout and passes it to bindViews, which reads that
 * argument back to format the message.
 */
package io.valt.valtandroid.inventory.presentation.addEditCard.firstTimeModal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import valsavik.resources.StringIds2
import valsavik.viewbinding.FragmentFirstCardBottomSheetModalBinding

class FirstCardModal : BottomSheetDialogFragment() {

    companion object {
        /**
         * Keeping the name in arguments rather than in a field means it is restored when the
         * system recreates the fragment.
         */
        fun newInstance(cardName: String): FirstCardModal =
            FirstCardModal().apply { arguments = bundleOf("CARD_NAME_TITLE" to cardName) }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentFirstCardBottomSheetModalBinding.inflate(inflater, container, false)
        bindViews(binding)
        return binding.root
    }

    private fun bindViews(binding: FragmentFirstCardBottomSheetModalBinding) {
        // The template is given the stored name, or "Card" when there are no arguments or the key
        // is missing.
        binding.cardAddMessage.text =
            getString(
                StringIds2.first_card_name_message,
                arguments?.getString("CARD_NAME_TITLE") ?: "Card",
            )
        binding.dismissLink.setOnClickListener {
            dismiss()
        }
        binding.dismissButton.setOnClickListener {
            dismiss()
        }
    }
}
