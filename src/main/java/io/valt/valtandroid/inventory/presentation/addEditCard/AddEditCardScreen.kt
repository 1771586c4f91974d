/*
 * Runs the add-or-edit form for a payment card. The fragment inflates the layout and wires each
 * field, the delete button and the save menu item so that each one sends an AddEditCardEvent to
 * the presenter. It then redraws the whole form from every AddEditCardPersistentState the
 * presenter emits. One-off AddEditCardNavigation values arrive through renderTransientState, which
 * does one of these: closes the screen with a result, opens the replace or delete dialog, shows
 * the first-card modal or share sheet, or opens a share member screen. Dialog buttons report back
 * as events as well, so the fragment only draws what the presenter decides.
 */
package io.valt.valtandroid.inventory.presentation.addEditCard

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.mvrx.fragmentViewModel
import androidx.core.content.ContextCompat
import app.design.resources.ColorIds
import valsavik.edittext.updateText
import io.valt.valtandroid.inventory.presentation.addEditCard.firstTimeModal.FirstCardModal
import valsavik.inventory.toDate
import valsavik.resources.StringIds2
import app.di.CoordinatorScope
import valsavik.sharemembers.ShareMembersAdapter
import io.valt.valtandroid.inventory.presentation.sharing.initiate.CreateShareSheet
import app.sharing.newViewShareMemberScreen
import valsavik.ui2.attachScrollOnFocus
import valsavik.ui2.setFragmentStatusBarColor
import valsavik.ui2.showKeyboard
import valsavik.viewbinding.AddEditCardBinding
import valsavik.viewutil.navigateTo
import valsavik.navigation.FragmentNavigation
import valsavik.viewutil.setHasCustomSystemTappableAreas
import io.valt.valtandroid.scoping.authenticated.eligible.enrolled.setup.inventory.active.InventoryDependencies
import io.valt.valtandroid.shared.violet.EntryPointScreen

/**
 * Tied to the InventoryDependencies coordinator scope. The presenter comes from fragmentViewModel,
 * so its lifetime is scoped to this fragment rather than to the activity.
 */
@CoordinatorScope(InventoryDependencies::class)
class AddEditCardScreen : EntryPointScreen<AddEditCardPresenter, AddEditCardPersistentState, AddEditCardNavigation>() {

    override val presenter: AddEditCardPresenter by fragmentViewModel()

    /**
     * Backs the horizontal row of share members. It is created in setupShareMembersList and given
     * a fresh member list on every render.
     */
    private lateinit var shareMembersFacePileAdapter: ShareMembersAdapter

    /** Menu item showing as save button */
    private lateinit var saveButton: MenuItem

    /**
     * Assigned in onCreateView before any listener, dialog or render touches it. Reading it
     * earlier throws, because it is lateinit.
     */
    private lateinit var binding: AddEditCardBinding

    /**
     * Redraws the whole form from a single state. The save item follows saveEnabled, and each text
     * field gets its stored value, with the expiration formatted by toDate. The delete button,
     * both error messages and the progress bar are collapsed with GONE when their flag is false,
     * so they take no space. This reads saveButton, so it can only run after onCreateOptionsMenu
     * has assigned it.
     */
    override fun renderState(state: AddEditCardPersistentState) {
        saveButton.isEnabled = state.saveEnabled
        binding.cardExpiration.updateText(state.toDate())
        binding.cardNumber.updateText(state.cardNumber)
        binding.itemNameOnCard.updateText(state.nameOnCard)
        binding.itemCardName.updateText(state.cardTitle)
        binding.itemNotes.updateText(state.notes)

        binding.deleteButton.setVisibility(if (state.showRemoveButton) View.VISIBLE else View.GONE)

        binding.cardNumberErrorMsg.setVisibility(if (state.showInvalidNumberMessage) View.VISIBLE else View.GONE)

        binding.expirationNumberErrorMsg.setVisibility(if (state.showExpirationErrorMsg) View.VISIBLE else View.GONE)

        binding.progressBar.setVisibility(if (state.isSaving) View.VISIBLE else View.GONE)

        updateShareSection(state.sharingDetails)
    }

    /**
     * All three sharing views follow the one isAvailable flag, so they appear and disappear
     * together. The member list is still passed to the adapter while the section is hidden.
     */
    private fun updateShareSection(sharingDetails: AddEditCardPersistentState.SharingDetails) {
        binding.sharingBetaLayout.setVisibility(if (sharingDetails.isAvailable) View.VISIBLE else View.GONE)
        binding.sharingLabel.setVisibility(if (sharingDetails.isAvailable) View.VISIBLE else View.GONE)
        binding.shareMembers.setVisibility(if (sharingDetails.isAvailable) View.VISIBLE else View.GONE)

        shareMembersFacePileAdapter.setMembers(sharingDetails.members)
    }

    /**
     * Reapplies the custom tappable-area flag and the standard background status bar color each
     * time the fragment starts.
     */
    override fun onStart() {
        super.onStart()
        setHasCustomSystemTappableAreas(true)
        setFragmentStatusBarColor(ColorIds.color__standard__background)
    }

    /**
     * A fragment brought back through a hide/show transaction gets no onStart call, so the status
     * bar color is set again here when it becomes visible.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            setFragmentStatusBarColor(ColorIds.color__standard__background)
        }
    }

    /**
     * Maps each one-off navigation value to a single action. For example, NavigateToCardName shows
     * the first-card modal and then closes this screen, and NavigateToViewMember opens the member
     * screen for the given accountId.
     */
    override fun renderTransientState(state: AddEditCardNavigation) {
        when (state) {
            AddEditCardNavigation.NavigateToInventoryList -> {
                closeWithResult()
            }
            AddEditCardNavigation.NavigateToOverwriteDialog -> {
                observeReplaceDialog()
            }
            AddEditCardNavigation.NavigateToDeleteDialog -> {
                observeDeleteDialog()
            }
            is AddEditCardNavigation.NavigateToCardName -> {
                showFirstCardModal(state.cardName)
            }
            is AddEditCardNavigation.NavigateToShareSheet -> {
                // The sheet is shown on the parent fragment manager under SHARE_SHEET_TAG, with
                // the item id taken from the navigation value.
                CreateShareSheet.newInstance(state.itemId).show(parentFragmentManager, SHARE_SHEET_TAG)
            }
            is AddEditCardNavigation.NavigateToViewMember -> {
                navigateTo(this, newViewShareMemberScreen(state.accountId))
            }
        }
    }

    /**
     * Hands the state that observeState delivers to showDeleteCardDialog, so the dialog is built
     * from presenter state rather than from the view.
     */
    fun observeDeleteDialog() {
        presenter.observeState { state -> showDeleteCardDialog(state) }
    }

    /**
     * The modal is added to the parent fragment manager rather than to this fragment's own one.
     * That way, closeWithResult right after does not take it down with this screen.
     */
    fun showFirstCardModal(cardName: String) {
        FirstCardModal.newInstance(cardName).show(parentFragmentManager, SHOW_FIRST_CARD_MODAL_TAG)
        closeWithResult()
    }

    /**
     * Pops back with request code 79961 and RESULT_OK; the receiving screen must match on these
     * same values.
     */
    fun closeWithResult() {
        FragmentNavigation.deliverResult(this, 79961, Activity.RESULT_OK, null)
    }

    /**
     * Hands the state delivered by observeState to showReplaceCardDialog, which needs the current
     * card title for its title text.
     */
    fun observeReplaceDialog() {
        presenter.observeState { state -> showReplaceCardDialog(state) }
    }

    /**
     * Adds the save action with id Menu.FIRST, which is the id onOptionsItemSelected matches on.
     * SHOW_AS_ACTION_ALWAYS keeps it in the toolbar instead of the overflow menu.
     */
    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        saveButton =
            menu.add(0, Menu.FIRST, Menu.NONE, getString(StringIds2.save))
        saveButton.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
    }

    /**
     * Lays members out in one horizontal, non-reversed row. The adapter is given the presenter
     * itself rather than a separate callback.
     */
    private fun setupShareMembersList(binding: AddEditCardBinding) {
        binding.shareMembers.setLayoutManager(
            LinearLayoutManager(
                requireActivity(),
                RecyclerView.HORIZONTAL,
                false
            )
        )
        shareMembersFacePileAdapter = ShareMembersAdapter(presenter)
        binding.shareMembers.setAdapter(shareMembersFacePileAdapter)
    }

    /**
     * The card number, name on card, card title and notes fields each dispatch their full text
     * after every edit. The expiration field instead dispatches only when focus enters or leaves
     * it, carrying the month, year, focus flag and validity at that moment.
     */
    private fun bindFieldListeners(binding: AddEditCardBinding) {
        binding.cardNumber.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                presenter.dispatchAction(AddEditCardEvent.CardNumberChanged(s.toString()))
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        // Fires on both focus gain and focus loss, and hasFocus tells the presenter which one it
        // is. Typing alone never sends an ExpirationChanged event.
        binding.cardExpiration.setOnFocusChangeListener(View.OnFocusChangeListener { _, hasFocus ->
            presenter.dispatchAction(
                AddEditCardEvent.ExpirationChanged(
                    binding.cardExpiration.getMonth(),
                    binding.cardExpiration.getYear(),
                    hasFocus,
                    binding.cardExpiration.isValid
                )
            )
        })
        // The name-on-card field reports through UsernameChanged, not a card-specific event.
        binding.itemNameOnCard.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                presenter.dispatchAction(AddEditCardEvent.UsernameChanged(s.toString()))
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        binding.itemCardName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                presenter.dispatchAction(AddEditCardEvent.CardTitleChanged(s.toString()))
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        binding.itemNotes.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                presenter.dispatchAction(AddEditCardEvent.NotesChanged(s.toString()))
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // Only asks the presenter. The confirmation dialog appears when the presenter answers with
        // NavigateToDeleteDialog.
        binding.deleteButton.setOnClickListener { view ->
            presenter.dispatchAction(
                AddEditCardEvent.OnDeleteClick
            )
        }
    }

    /**
     * Passes the scroll view and the notes field to attachScrollOnFocus. It opens the keyboard as
     * soon as the form is built and sets the literal MM/YY hint on the expiration field.
     */
    private fun configureCardForm(binding: AddEditCardBinding) {
        binding.root.attachScrollOnFocus(binding.scrollView, binding.itemNotes)
        showKeyboard(requireActivity())

        binding.cardExpiration.hint = "MM/YY"
    }

    /**
     * Order matters here. The share adapter must exist before any render calls setMembers on it.
     * setHasOptionsMenu(true) is what makes onCreateOptionsMenu run and assign saveButton.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AddEditCardBinding.inflate(layoutInflater, container, false)
        setupShareMembersList(binding)

        bindFieldListeners(binding)
        configureCardForm(binding)

        setHasOptionsMenu(true)
        return binding.root
    }


    /**
     * Only the save item is handled here. Its click becomes OnSaveClick and returns true to
     * consume the event, while any other id falls through to the default handling.
     */
    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean =
        when (menuItem.itemId) {
            Menu.FIRST -> {
                presenter.dispatchAction(AddEditCardEvent.OnSaveClick)
                true
            }
            else -> super.onOptionsItemSelected(menuItem)
        }

    /**
     * The title is formatted with the card title from the given state. Cancel and Replace each
     * dispatch their own event, so the presenter decides whether the save goes ahead.
     */
    private fun showReplaceCardDialog(state: AddEditCardPersistentState) {
        val context = requireContext()
        val alertDialogBuilder = AlertDialog.Builder(context).apply {
            setTitle(
                getString(
                    StringIds2.inventory_add_replace_dialog_title,
                    state.cardTitle
                )
            )
            setMessage(
                getString(
                    StringIds2.inventory_add_replace_dialog_description
                )
            )

            setNegativeButton(getString(StringIds2.cancel)) { dialogInterface, i -> onReplaceCancelClicked(dialogInterface, i) }

            setPositiveButton(getString(StringIds2.replace_button)) { dialogInterface, i -> onReplaceConfirmed(dialogInterface, i) }
        }.create()

        alertDialogBuilder.show()
    }

    private fun onReplaceConfirmed(dialogInterface: DialogInterface, i: Int) {
        presenter.dispatchAction(AddEditCardEvent.OnOverwriteDialogConfirmClick)
    }

    private fun onReplaceCancelClicked(dialogInterface: DialogInterface, i: Int) {
        presenter.dispatchAction(AddEditCardEvent.OnOverwriteDialogCancelClick)
    }


    /**
     * The title is formatted with the app name. OK dispatches OnConfirmDeleteClick, while Cancel
     * runs onDialogCancelClicked, which dispatches nothing.
     */
    private fun showDeleteCardDialog(state: AddEditCardPersistentState) {
        val context = requireContext()
        val alertDialogBuilder = AlertDialog.Builder(context).apply {

            setTitle(
                getString(
                    StringIds2.delete_warning_title,
                    getString(StringIds2.app_name)
                )
            )

            setMessage(
                getString(StringIds2.card_delete_warning_message)
            )

            setNegativeButton(getString(StringIds2.cancel)) { dialogInterface, i -> onDialogCancelClicked(dialogInterface, i) }

            setPositiveButton(getString(StringIds2.ok)) { dialogInterface, i -> onDeleteConfirmed(dialogInterface, i) }
        }.create()

        // Button colors are set in the show listener because AlertDialog creates its buttons only
        // when shown. getButton returns null before that.
        alertDialogBuilder.setOnShowListener { dialogInterface -> styleDialogButtons(alertDialogBuilder, context, dialogInterface) }

        alertDialogBuilder.show()
    }

    /**
     * Gives both buttons the color__dig__primary color, resolved from the context the dialog was
     * built with. The dialogInterface argument is not read.
     */
    private fun styleDialogButtons(alertDialog: AlertDialog, context: Context, dialogInterface: DialogInterface) {
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
            .setTextColor(ContextCompat.getColor(context, ColorIds.color__dig__primary))

        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
            .setTextColor(ContextCompat.getColor(context, ColorIds.color__dig__primary))
    }

    private fun onDeleteConfirmed(dialogInterface: DialogInterface, i: Int) {
        presenter.dispatchAction(AddEditCardEvent.OnConfirmDeleteClick)
    }

    private fun onDialogCancelClicked(dialogInterface: DialogInterface, i: Int) {
    }

    /**
     * Fixed tags under which the first-card modal and the share sheet are added to the parent
     * fragment manager.
     */
    companion object {
        private const val SHOW_FIRST_CARD_MODAL_TAG = "SHOW_FIRST_CARD_MODAL"
        private const val SHARE_SHEET_TAG = "SHARE_SHEET"
    }
}
