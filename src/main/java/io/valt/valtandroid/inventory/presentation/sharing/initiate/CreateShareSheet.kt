/*
 * A bottom sheet that shares inventory items with a typed email address or with contacts picked
 * from a list. onCreate gets the behavior from the inventory dependencies. onCreateView returns
 * the inflated binding at once, and in a coroutine it awaits behavior.initialize with the fragment
 * arguments before wiring the views, so no listener or adapter exists until initialize returns.
 * After setup, each state that viewStateFlow emits while the sheet is started goes through
 * renderState, which sets visibility, the send button, the contact rows and effects such as a
 * toast, an error dialog or dismissal.
 */
package io.valt.valtandroid.inventory.presentation.sharing.initiate

import android.os.Bundle
import android.text.Editable
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import valsavik.ui2.addAfterTextChangedListener
import valsavik.ui2.hideKeyboard
import valsavik.ui2.isEnterKey
import valsavik.ui2.showErrorDialog
import valsavik.ui2.showToast
import valsavik.viewbinding.ShareSheetCreateBinding
import io.valt.valtandroid.scoping.authenticated.eligible.enrolled.setup.inventory.active.inventoryDependencies
import kotlinx.coroutines.launch
import java.util.UUID

class CreateShareSheet : BottomSheetDialogFragment() {

    private lateinit var behavior: CreateShareBehavior
    /**
     * Assigned only in setupContactsList, which runs before the state collector starts, so
     * renderState never reads it unset.
     */
    private lateinit var contactsAdapter: ContactsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        behavior = inventoryDependencies().createShareBehavior()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = ShareSheetCreateBinding.inflate(inflater, container, false)
        lifecycleScope.launch {
            behavior.initialize(arguments)
            setupView(binding)
        }
        return binding.root
    }

    private fun renderState(binding: ShareSheetCreateBinding, state: CreateShareViewState) {
        binding.apply {
            unverifiedDisclaimer.isVisible = state.showDisclaimer
            progressIndicator.isVisible = state.showProgressBar
            progressOverlay.isVisible = state.showProgressBar
            sendShareInvite.isVisible = !state.showProgressBar
            // Any non-blank text or a ticked contact enables sending, which is looser than the
            // text listener's valid-email check. Each render overwrites whatever that listener
            // set.
            sendShareInvite.isEnabled = shareRecipientEntry.text.isNotBlank() ||
                    state.hasSelectedContact
        }

        contactsAdapter.submitContacts(state.contacts)

        // Flags are read on every emission; shareWith clears showErrorMessage when a new share
        // starts, so a failed share's dialog is not shown again by the next share's renders.
        if (state.showSuccessMessage) {
            showToast(requireActivity(), state.successMessage)
        }

        if (state.showErrorMessage) {
            showErrorDialog()
        }

        if (state.dismissSheet) {
            dismiss()
        }
    }

    private fun isValidEmail(editable: Editable?): Boolean {
        return editable != null && Patterns.EMAIL_ADDRESS.matcher(editable).matches()
    }

    private fun submitShare(binding: ShareSheetCreateBinding) {
        // Disabled at once so that a second tap or enter press can't call shareWith again before
        // the next state is rendered, which re-enables the button from the text and the selection.
        binding.sendShareInvite.isEnabled = false
        hideKeyboard(binding.shareRecipientEntry)

        behavior.shareWith(
            requireActivity(),
            binding.shareRecipientEntry.text.toString()
        )
    }

    private fun setupContactsList(binding: ShareSheetCreateBinding) {
        contactsAdapter = ContactsAdapter(behavior)
        binding.shareWithList.apply {
            adapter = contactsAdapter
            layoutManager = LinearLayoutManager(requireContext())
        }
    }

    private fun setupRecipientEntry(binding: ShareSheetCreateBinding) {
        binding.shareRecipientEntry.apply {
            addAfterTextChangedListener {
                binding.sendShareInvite.isEnabled = isValidEmail(it)
            }

            // Submit on the IME send action, otherwise on a hardware enter key
            setOnEditorActionListener { _, actionId, keyEvent ->
                val isSendKeyPressed = actionId == EditorInfo.IME_ACTION_SEND
                // keyEvent is checked for null, since IME actions may not supply a key event.
                if (isSendKeyPressed || (keyEvent != null && keyEvent.keyCode.isEnterKey())) {
                    submitShare(binding)
                    // Returning true marks the action as handled.
                    true
                } else {
                    false
                }
            }
        }
    }

    private fun setupView(binding: ShareSheetCreateBinding) {
        binding.hideUnverifiedDisclaimer.setOnClickListener {
            // The click doesn't hide the view itself; the disclaimer's visibility comes only from
            // state.showDisclaimer in renderState.
            lifecycleScope.launch { behavior.hideDisclaimer() }
        }
        binding.sendShareInvite.apply {
            // Starts disabled until typed text or a rendered state enables it.
            isEnabled = false
            setOnClickListener { submitShare(binding) }
        }

        setupRecipientEntry(binding)
        setupContactsList(binding)

        // launchWhenStarted suspends collection while the sheet is below STARTED, so toasts,
        // dialogs and dismissal wait until the sheet is started again.
        lifecycleScope.launchWhenStarted {
            behavior.viewStateFlow.collect { state ->
                renderState(binding, state)
            }
        }
    }

    companion object {
        /** The sheet that shares one item; the behavior reads the ids back from EXTRA_INVENTORY_ITEM_IDS. */
        fun newInstance(itemId: UUID): CreateShareSheet = CreateShareSheet().apply {
            arguments = bundleOf("EXTRA_INVENTORY_ITEM_IDS" to arrayListOf(itemId))
        }
    }
}
