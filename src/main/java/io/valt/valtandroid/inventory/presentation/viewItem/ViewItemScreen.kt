/*
 * Displays one stored item's login, card, notes, one-time password, website and sharing details,
 * and turns taps into presenter actions. onCreateView inflates the binding, wires the click
 * listeners and creates the sharing adapter. Each state from the presenter goes to renderState,
 * which splits it across the bind helpers and invalidates the options menu so onPrepareOptionsMenu
 * recomputes which items are visible. One-shot ViewItemNavigation effects arrive in
 * renderTransientState and become copy, edit, share, URL and error actions. Edit screens are
 * opened for a result, and OK results are handed on from onActivityResult.
 */
package io.valt.valtandroid.inventory.presentation.viewItem

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager

import com.airbnb.mvrx.fragmentViewModel

import valsavik.analytics.ActionSurface
import io.valt.valtandroid.inventory.presentation.addEditCard.setCardArguments
import app.clipboard.copyCardNumber
import app.clipboard.copyExpirationDate
import app.clipboard.copyOneTimePassword
import app.clipboard.copyPasswordFromFragment
import app.clipboard.copyUsernameFromFragment
import app.design.resources.ColorIds
import valsavik.resources.Drawables
import app.di.CoordinatorScope
import valsavik.format.color
import valsavik.format.label
import valsavik.additem.setEditItemArguments
import valsavik.resources.MenuIds
import valsavik.resources.StringIds2
import valsavik.resources.ViewIds
import com.google.android.material.bottomsheet.BottomSheetDialog
import valsavik.navigation.FragmentNavigation
import valsavik.screens.setSwipeEnabled
import io.valt.valtandroid.inventory.presentation.sharing.initiate.CreateShareSheet
import valsavik.sharemembers.SharedItemsAdapter
import valsavik.textviews.bindText
import valsavik.ui2.createTitledImage
import valsavik.ui2.formatDate
import valsavik.ui2.setFragmentStatusBarColor
import valsavik.ui2.showMessageDialog
import valsavik.viewbinding.DialogPasswordStrengthInfoBinding
import valsavik.viewbinding.InventoryItemMaterialDesignBinding

import io.valt.valtandroid.inventory.presentation.addEditCard.AddEditCardScreen
import io.valt.valtandroid.inventory.presentation.addEditCard.CardMode
import io.valt.valtandroid.inventory.presentation.addEditItem.AddEditItemScreen
import io.valt.valtandroid.inventory.presentation.addEditItem.EditItemTarget
import io.valt.valtandroid.launch.update.UpdateAppVersionBehavior
import io.valt.valtandroid.scoping.authenticated.eligible.enrolled.setup.inventory.active.InventoryDependencies
import io.valt.valtandroid.shared.violet.EntryPointScreen

import java.util.UUID

/**
 * Screen for viewing a single item. Its state type is ItemViewState and its effect type is
 * ViewItemNavigation. The binding and the adapter are lateinit and are only assigned in
 * onCreateView, so renderState must not run before the view is created.
 */
@CoordinatorScope(InventoryDependencies::class)
class ViewItemScreen : EntryPointScreen<ViewItemPresenter, ItemViewState, ViewItemNavigation>() {

    lateinit var binding: InventoryItemMaterialDesignBinding

    override val presenter: ViewItemPresenter by fragmentViewModel()

    lateinit var sharingAdapter: SharedItemsAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setHasOptionsMenu(true)

        // The binding is kept in the lateinit field, and every later bind helper and renderState
        // write into this one instance.
        binding = InventoryItemMaterialDesignBinding.inflate(layoutInflater, container, false)
        bindClickListeners(binding)

        return binding.root
    }

    private fun bindClickListeners(binding: InventoryItemMaterialDesignBinding) {
        // Back arrow and logo both go through the activity's back handling rather than through the
        // presenter.
        binding.backNav.setOnClickListener { requireActivity().onBackPressed() }

        binding.logoContainer.setOnClickListener { requireActivity().onBackPressed() }

        // Most taps only dispatch a ViewItemUiEvent to the presenter. The strength container, the
        // update banner and the back controls act locally instead.
        binding.launchSiteImage.setOnClickListener { presenter.dispatchAction(ViewItemUiEvent.OnLaunchClick) }
        binding.copyUsernameImage.setOnClickListener { presenter.dispatchAction(ViewItemUiEvent.OnCopyUsernameClick) }
        binding.showPasswordImage.setOnClickListener { presenter.dispatchAction(ViewItemUiEvent.OnShowPasswordClick) }
        binding.copyPasswordImage.setOnClickListener { presenter.dispatchAction(ViewItemUiEvent.OnCopyPasswordClick) }
        binding.copyOneTimePasswordImage.setOnClickListener { presenter.dispatchAction(ViewItemUiEvent.OnCopyOneTimePasswordClick) }
        binding.passwordStrengthContainer.setOnClickListener { showPasswordOptions() }
        binding.clientDeprecationUpdate.setOnClickListener { UpdateAppVersionBehavior(requireActivity()) }

        binding.createNewShare.setOnClickListener { presenter.dispatchAction(ViewItemUiEvent.OnShareClick) }
        // The adapter gets the presenter and is attached once here. bindSharingDetails later only
        // swaps its items.
        sharingAdapter = SharedItemsAdapter(presenter)
        binding.sharingList.layoutManager = LinearLayoutManager(binding.sharingList.context)
        binding.sharingList.adapter = sharingAdapter

        binding.copyExpirationDateImage.setOnClickListener { presenter.dispatchAction(ViewItemUiEvent.OnCopyExpirationDateClick) }
        // The card-name copy icon reuses the username event, so it ends in onCopyUsername, which
        // copies loginDetails.username.
        binding.copyCardNameImage.setOnClickListener { presenter.dispatchAction(ViewItemUiEvent.OnCopyUsernameClick) }
    }

    private fun bindWalletInfo(cardDetails: ItemViewState.CardDetails, binding: InventoryItemMaterialDesignBinding) {
        with(binding) {
            // The whole wallet block is GONE unless showCardInfo is set. The expiration, holder
            // and logo fields are still written either way.
            walletInfoContainer.visibility = if (cardDetails.showCardInfo) View.VISIBLE else View.GONE
            expirationText.text = cardDetails.expirationDateText
            cardNameText.text = cardDetails.cardHolderName
            cardLogo.setImageResource(cardDetails.cardLogoResourceId)
        }
    }

    private fun bindCardDetails(itemDetails: ItemViewState.ItemDetails, binding: InventoryItemMaterialDesignBinding) {
        // The avatar is rebuilt from the title and image name on every render.
        binding.avatarView.setViewState(createTitledImage(requireContext(), itemDetails.title, itemDetails.imageName))

        // Card logo and avatar are mutually exclusive: exactly one of them is visible, depending
        // on showCreditCardLogo.
        binding.cardLogo.isVisible = itemDetails.showCreditCardLogo
        binding.avatarView.isVisible = !itemDetails.showCreditCardLogo
        binding.siteNameText.bindText(itemDetails.title)

        // Each timestamp is formatted with item_timestamp_format and then placed inside the
        // added_date or last_edited_date string.
        binding.addedText.bindText(getString(StringIds2.added_date, formatDate(requireContext(), StringIds2.item_timestamp_format, itemDetails.addedDate)))
        binding.editedText.bindText(getString(StringIds2.last_edited_date, formatDate(requireContext(), StringIds2.item_timestamp_format, itemDetails.editedDate)))
    }

    private fun bindPasswordDetails(loginDetails: ItemViewState.LoginDetails, binding: InventoryItemMaterialDesignBinding) {
        with(binding) {
            subtitleText.bindText(loginDetails.username)
            passwordText.bindText(loginDetails.password)

            usernameGrouping.isVisible = loginDetails.showUserName
            passwordStrengthContainer.isVisible = loginDetails.showPasswordStrength
            // The strength value supplies both a string resource through label and a colour
            // resolved against the context, so text and colour stay in step.
            passwordStrength.bindText(getString(loginDetails.passwordStrength.label))
            passwordStrength.setTextColor(loginDetails.passwordStrength.color(requireContext()))

            // getText keeps any styling in the label resource, which getString would drop.
            passwordLabelText.text = getText(loginDetails.passwordLabelText)

            // When revealed, the transformation is removed and the icon switches to "hide". When
            // hidden, masking applies only if usePasswordTransform is true; otherwise the text
            // stays readable while the icon still offers "show".
            if (loginDetails.showPassword) {
                passwordText.transformationMethod = null
                showPasswordImage.setImageResource(Drawables.ic_dig_hide_line)
                showPasswordImage.contentDescription = getString(StringIds2.hide_password_content_description)
            } else {
                passwordText.transformationMethod = if (loginDetails.usePasswordTransform) PasswordTransformationMethod() else null
                showPasswordImage.setImageResource(Drawables.ic_dig_show_line)
                showPasswordImage.contentDescription = getString(StringIds2.show_password_content_description)
            }
        }
    }

    private fun bindNotesDetails(noteDetails: ItemViewState.NoteDetails, binding: InventoryItemMaterialDesignBinding) {
        // The notes card is hidden when hasNotes is false, but the text is bound regardless.
        binding.notesDetailsCard.isVisible = noteDetails.hasNotes
        binding.notesText.bindText(noteDetails.notes)
    }

    private fun bindOtpDetails(otpDetails: ItemViewState.OtpDetails, binding: InventoryItemMaterialDesignBinding) {
        // Same pattern for the OTP card: visibility comes from hasOneTimePassword, and the text is
        // always bound.
        binding.otpDetailsCard.isVisible = otpDetails.hasOneTimePassword
        binding.oneTimePasswordText.bindText(otpDetails.oneTimePassword)
    }

    private fun bindSharingDetails(sharingDetails: ItemViewState.SharingDetails, binding: InventoryItemMaterialDesignBinding) {
        binding.sharingDetailsCard.isVisible = sharingDetails.showShareAction
        // labelText is a string resource id.
        binding.sharedWithLabel.text = getString(sharingDetails.labelText)

        // The adapter's list is replaced on every render with the current sharedWithList.
        sharingAdapter.setItems(sharingDetails.sharedWithList)
    }

    private fun bindWebsiteDetails(siteDetails: ItemViewState.SiteDetails, binding: InventoryItemMaterialDesignBinding) {
        // The card's visibility and the launch icon use separate flags, so the site card can
        // appear without a launch icon when hasSite is false.
        binding.websiteDetailsCard.isVisible = siteDetails.showSiteCard
        binding.siteUrlText.bindText(siteDetails.site)
        binding.launchSiteImage.isVisible = siteDetails.hasSite
    }

    override fun renderState(state: ItemViewState) {
        // Invalidating the menu makes the system call onPrepareOptionsMenu again, so the menu
        // follows each new state.
        requireActivity().invalidateOptionsMenu()

        binding.clientDeprecationBanner.isVisible = state.showUpdateRequiredBanner
        bindCardDetails(state.itemDetails, binding)
        bindPasswordDetails(state.loginDetails, binding)
        bindWebsiteDetails(state.siteDetails, binding)
        bindSharingDetails(state.sharingDetails, binding)
        bindNotesDetails(state.noteDetails, binding)
        bindOtpDetails(state.otpDetails, binding)
        bindWalletInfo(state.cardDetails, binding)
    }

    /**
     * Only inflates the menu; visibility of its entries is decided in onPrepareOptionsMenu.
     */
    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) =
        inflater.inflate(MenuIds.inventory_item_view, menu)

    @Deprecated("Deprecated in Java")
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

        // Users who can edit see the overflow menu, and the view-only marker is hidden; users who
        // cannot edit see the reverse. Share inside the overflow submenu also depends on
        // showShareAction. The null-safe subMenu access skips the share rule if the overflow item
        // has no submenu.
        observeState(presenter) { state ->
            menu.findItem(ViewIds.view_only).isVisible = !state.itemDetails.canEditItem
            menu.findItem(ViewIds.overflow_menu).isVisible = state.itemDetails.canEditItem
            menu.findItem(ViewIds.overflow_menu).subMenu?.let {
                it.findItem(ViewIds.share).isVisible = state.sharingDetails.showShareAction
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        // The literal ids 1 and 2 are matched alongside the edit and share resource ids and
        // dispatch the same events. Returning true marks the item as handled, and any other id
        // falls through to super.
        1,
        ViewIds.edit -> {
            presenter.dispatchAction(ViewItemUiEvent.OnEditClick)
            true
        }
        2,
        ViewIds.share -> {
            presenter.dispatchAction(ViewItemUiEvent.OnShareClick)
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    private fun showPasswordOptions() {
        // The sheet takes the strength label from the presenter's state rather than from the text
        // already on screen.
        observeState(presenter) { state ->

            val bottomSheetDialog = BottomSheetDialog(requireActivity())
            val bottomSheetLayout = DialogPasswordStrengthInfoBinding.inflate(layoutInflater, null, false)

            bottomSheetLayout.dismissButton.setOnClickListener {
                bottomSheetDialog.dismiss()
            }
            // The generate button is hidden, leaving only the strength text and the dismiss
            // button.
            bottomSheetLayout.generatePasswordButton.isVisible = false
            bottomSheetLayout.passwordStrengthText.text = getString(state.loginDetails.passwordStrength.label)

            bottomSheetDialog.setContentView(bottomSheetLayout.root)

            bottomSheetDialog.show()
        }
    }

    override fun onStart() {
        super.onStart()

        // Swiping is disabled and the status bar colour is set each time the screen starts.
        setSwipeEnabled(false)
        setFragmentStatusBarColor(ColorIds.color__standard__background)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        // Showing a hidden fragment does not run onStart, so the status bar colour is reapplied
        // here when the screen becomes visible again.
        if(!hidden) {
            setFragmentStatusBarColor(ColorIds.color__standard__background)
        }
    }

    /**
     * Handles one-shot effects. Edit, share and URL effects carry their own data. The copy effects
     * for username, password and OTP read their values from the presenter's state instead.
     */
    override fun renderTransientState(effect: ViewItemNavigation) {
        when (effect) {
            is ViewItemNavigation.NavigateToItemDetails -> openEditItem(effect.itemId)
            is ViewItemNavigation.NavigateToEditCard -> openEditCard(effect.itemId)
            is ViewItemNavigation.NavigateToShareSheet -> showShareSheet(effect)
            is ViewItemNavigation.NavigateToUrl -> openUrl(effect.url)
            // These object cases match by equality rather than type, so they carry no payload.
            ViewItemNavigation.NavigateToCopyUsername -> onCopyUsername()
            ViewItemNavigation.NavigateToCopyPassword -> onCopyPassword()
            ViewItemNavigation.NavigateToCopyOneTimePassword -> onCopyOneTimePassword()
            ViewItemNavigation.NavigateToOTPErrorDialog -> showOtpError()
            is ViewItemNavigation.NavigateToCopyExpirationDate -> onCopyExpirationDate(effect.expirationDateText)
        }
    }

    private fun onCopyExpirationDate(expirationDateText: String) =
        observeState(presenter) { _ ->
            copyExpirationDate(expirationDateText)
        }

    private fun onCopyOneTimePassword() =
        observeState(presenter) { state ->
            copyOneTimePassword(checkNotNull(state.otpDetails.oneTimePassword))
        }

    // Cards and logins copy the same value through different helpers
    private fun onCopyPassword() =
        observeState(presenter) { state ->
            if (state.cardDetails.showCardInfo) {
                // In both branches the copied value is unmodifiedPassword rather than the possibly
                // transformed password shown on screen.
                copyCardNumber(state.loginDetails.unmodifiedPassword)
            } else {
                copyPasswordFromFragment(state.loginDetails.unmodifiedPassword)
            }
        }


    private fun onCopyUsername() =
        observeState(presenter) { state ->
            copyUsernameFromFragment(state.loginDetails.username)
        }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only results carrying the request code passed in openEditItem (23434) with RESULT_OK
        // are passed back. Cancelled or failed edits are ignored here.
        if (requestCode == 23434 && resultCode == Activity.RESULT_OK) {
            // Hands the same request and result codes to FragmentNavigation.finishWithResult.
            FragmentNavigation.finishWithResult(this, requestCode, resultCode)
        }

        // 79961 is the request code from openEditCard, and an OK result is handed on in the same
        // way.
        if (requestCode == 79961 && resultCode == Activity.RESULT_OK) {
            FragmentNavigation.finishWithResult(this, requestCode, resultCode)
        }

        // super runs for every result, whether or not it was handed on above.
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun openEditItem(itemId: UUID) =
        observeState(presenter) { _ ->
            val editScreen = AddEditItemScreen()
            // The editor is opened by item id with ActionSurface.ACCOUNT. Its request code, 23434,
            // is the one checked in onActivityResult.
            editScreen.setEditItemArguments(EditItemTarget.ById(itemId), ActionSurface.ACCOUNT)
            FragmentNavigation.navigateForResult(this, editScreen, 23434)
        }

    private fun openEditCard(itemId: UUID) =
        observeState(presenter) { _ ->
            val editScreen = AddEditCardScreen()
            // Cards open the separate card editor in EditCardMode, under the request code 79961.
            editScreen.setCardArguments(CardMode.EditCardMode(itemId), ActionSurface.ACCOUNT)
            FragmentNavigation.navigateForResult(this, editScreen, 79961)
        }

    private fun showOtpError() {
        // Error text is a fixed string resource; the effect carries no error detail.
        val dialogText = getString(StringIds2.inventory_view_otp_error_dialog_description)
        showMessageDialog(message = dialogText)
    }

    private fun openUrl(url: String) {
        // Uses the ACTION_VIEW action string with the raw URL, letting the system choose the
        // handling app.
        val browserIntent = Intent("android.intent.action.VIEW", Uri.parse(url))
        startActivity(browserIntent)
    }

    private fun showShareSheet(effect: ViewItemNavigation.NavigateToShareSheet) =
        CreateShareSheet.newInstance(effect.itemId).show(parentFragmentManager, "SHARE_SHEET")
}
