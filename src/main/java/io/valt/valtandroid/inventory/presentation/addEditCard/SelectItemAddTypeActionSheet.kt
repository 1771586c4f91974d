/*
 * Offers a bottom sheet with two choices: adding a login from popular sites, or adding a card.
 * Each choice first dismisses the sheet and then navigates to its screen. The card choice builds
 * an AddEditCardScreen whose arguments are set to CardMode.AddNewCard and ActionSurface.ACCOUNT
 * before it is shown.
 */
package io.valt.valtandroid.inventory.presentation.addEditCard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import valsavik.analytics.ActionSurface
import valsavik.viewbinding.ChooseAddItemTypeBinding
import valsavik.viewutil.navigateTo
import io.valt.valtandroid.inventory.presentation.addPopularSite.AddPopularSiteScreen

class SelectItemAddTypeActionSheet : BottomSheetDialogFragment() {

    private fun bindClickListeners(binding: ChooseAddItemTypeBinding) {
        binding.addLogin
            .setOnClickListener { view -> onAddPopularSiteClicked(view) }

        binding.addCard
            .setOnClickListener { view -> onAddCardClicked(view) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding: ChooseAddItemTypeBinding = ChooseAddItemTypeBinding.inflate(inflater, container, false)

        bindClickListeners(binding)
        return binding.root
    }

    /**
     * dismiss() runs before navigateTo, and this sheet is still passed as the navigation source
     * afterwards.
     */
    private fun onAddCardClicked(view: View) {
        dismiss()

        val addEditCardScreen: AddEditCardScreen = AddEditCardScreen()

        addEditCardScreen.setCardArguments(
            CardMode.AddNewCard,
            ActionSurface.ACCOUNT
        )

        navigateTo(this, addEditCardScreen)
    }

    private fun onAddPopularSiteClicked(view: View) {
        dismiss()
        navigateTo(this, AddPopularSiteScreen())
    }
}
