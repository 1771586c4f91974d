/*
 * Shows a bottom sheet of actions for one inventory item, with every visibility flag, label and
 * click outcome taken from an ItemListActionBehavior. onCreate gets the behavior and waits for it
 * to initialize from the fragment arguments, so onCreateView can bind the views from state that is
 * already loaded. Each click handler first dismisses the sheet and then forwards to the behavior.
 * Delete is the exception: it opens a confirmation dialog and calls deleteItem only when the user
 * presses OK.
 */
package io.valt.valtandroid.inventory.presentation.itemList

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import valsavik.keyset.ItemType
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import valsavik.resources.StringIds2
import valsavik.ui2.createTitledImage
import valsavik.viewbinding.InventoryItemActionSheetBinding
import io.valt.valtandroid.scoping.authenticated.eligible.enrolled.setup.inventory.active.inventoryDependencies
import kotlinx.coroutines.runBlocking

class ItemListActionSheet : BottomSheetDialogFragment() {
  /**
   * Assigned in onCreate; any read before that throws, so bindItemViews and the handlers depend on
   * onCreate having run.
   */
  private lateinit var behavior: ItemListActionBehavior

  /**
   * Dismissing before the action means the sheet closes even if the behavior call then fails or
   * navigates away.
   */
  private fun onRevokeAccessClicked(view: View) {
    dismiss()

    this.behavior.revokeAccess()
  }

  private fun onViewItemClicked(view: View) {
    dismiss()

    this.behavior.navigateToItem()
  }

  private fun onCopyUsernameClicked(view: View) {
    dismiss()

    this.behavior.copyUsername()
  }

  private fun onCopyPasswordClicked(view: View) {
    dismiss()

    this.behavior.copyPassword()
  }

  private fun onCopyExpirationClicked(view: View) {
    dismiss()

    this.behavior.copyExpirationDate()
  }

  private fun onEditItemClicked(view: View) {
    dismiss()

    this.behavior.editItem()
  }

  /**
   * Unlike the other actions, share hands this fragment to the behavior rather than calling it
   * with no arguments.
   */
  private fun onShareItemClicked(view: View) {
    dismiss()

    behavior.initiateShare(this@ItemListActionSheet)
  }

  /**
   * No deletion happens here; the dialog's positive button is the only path to deleteItem.
   */
  private fun onDeleteItemClicked(view: View) {
    dismiss()

    showDeleteConfirmation()
  }

  private fun onResendInvitationClicked(view: View) {
    dismiss()

    this.behavior.resendInvitation()
  }

  private fun onAutofillClicked(view: View) {
    dismiss()

    this.behavior.autofillWithItem()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    this.behavior = inventoryDependencies().itemListActionBehavior()

    // Blocks until the behavior has loaded the item from the arguments.
    runBlocking { behavior.initialize(arguments) }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    // The view is not attached to the container; the fragment returns the root and the framework
    // attaches it.
    val viewBinding = InventoryItemActionSheetBinding.inflate(inflater, container, false)
    bindItemViews(viewBinding)
    return viewBinding.root
  }

  fun showDeleteConfirmation() {
    // The dialog uses the host activity as its context, since this sheet has already been
    // dismissed when the dialog is built.
    val builder = MaterialAlertDialogBuilder(requireActivity())
    builder.setTitle(getString(StringIds2.delete_warning_title, getString(StringIds2.app_name)))
    // CARD items get a card-specific warning, and every other ItemType gets the general message.
    builder.setMessage(
      if (behavior.itemType == ItemType.CARD) {
        StringIds2.card_delete_warning_message
      } else {
        StringIds2.delete_warning_message
      }
    )
    builder.setPositiveButton(StringIds2.ok) { _, _ -> this.behavior.deleteItem() }
    // The cancel listener is empty, so cancelling only closes the dialog.
    builder.setNegativeButton(StringIds2.cancel) { _, _ -> }

    builder.create().show()
  }

  fun bindItemViews(binding: InventoryItemActionSheetBinding) {
    // Setting isVisible to false hides a row without keeping its space, so only the actions the
    // behavior allows take up room in the sheet.
    binding.itemLayout.isVisible = behavior.showItemHeader
    binding.copyUsername.isVisible = behavior.showCopyUsername
    binding.copyPassword.isVisible = behavior.showCopyPassword
    // The label is a string resource id chosen by the behavior, so the same button can read
    // differently for different items.
    binding.copyPassword.text = getString(behavior.copyPasswordText)
    binding.copyExpiration.isVisible = behavior.showCopyExpiration
    binding.shareItem.isVisible = behavior.showShare
    binding.autofill.isVisible = behavior.showAutofill
    binding.viewItem.isVisible = behavior.showView
    binding.editItem.isVisible = behavior.showEdit
    binding.deleteItem.isVisible = behavior.showDelete
    binding.resendInvitation.isVisible = behavior.showResendInvitation
    binding.revokeAccess.isVisible = behavior.showRevokeAccess
    binding.revokeAccess.text = getString(behavior.revokeAccessText)
    binding.autofill.setOnClickListener { view -> onAutofillClicked(view) }
    binding.viewItem.setOnClickListener { view -> onViewItemClicked(view) }
    binding.copyUsername.setOnClickListener { view -> onCopyUsernameClicked(view) }
    binding.copyPassword.setOnClickListener { view -> onCopyPasswordClicked(view) }
    binding.copyExpiration.setOnClickListener { view -> onCopyExpirationClicked(view) }
    binding.editItem.setOnClickListener { view -> onEditItemClicked(view) }
    binding.shareItem.setOnClickListener { view -> onShareItemClicked(view) }
    binding.deleteItem.setOnClickListener { view -> onDeleteItemClicked(view) }
    binding.resendInvitation.setOnClickListener { view -> onResendInvitationClicked(view) }
    binding.revokeAccess.setOnClickListener { view -> onRevokeAccessClicked(view) }
    binding.itemNameText.text = behavior.itemName
    // The item's last edit date is formatted into the edited_date string resource.
    binding.itemDetailsText.text = getString(StringIds2.edited_date, behavior.lastEditDate)
    // The avatar is built from the item name and image URL, and both come from the behavior.
    binding.avatarView.setViewState(
      createTitledImage(requireContext(), behavior.itemName, behavior.imageUrl)
    )
  }
}
