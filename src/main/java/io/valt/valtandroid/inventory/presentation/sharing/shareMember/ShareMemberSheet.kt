/*
 * A bottom sheet that shows one share member's name, avatar, shared item count and the actions
 * allowed for them. onCreate takes the behavior from the inventory dependencies. onCreateView then
 * starts a coroutine that initializes the behavior with the fragment arguments, and only after
 * that wires the buttons and begins collecting view state. Each emitted state is applied to the
 * binding.
 */
package io.valt.valtandroid.inventory.presentation.sharing.shareMember

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import valsavik.avatar.AvatarViewState
import valsavik.resources.StringIds
import app.sharing.ViewState
import valsavik.viewbinding.ShareSheetMemberBinding
import io.valt.valtandroid.scoping.authenticated.eligible.enrolled.setup.inventory.active.inventoryDependencies
import kotlinx.coroutines.launch

class ShareMemberSheet : BottomSheetDialogFragment() {
    /**
     * Assigned in onCreate, which runs before onCreateView, so the coroutine launched there can
     * use it.
     */
    private lateinit var behavior: ShareMemberBehavior

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dependencies = inventoryDependencies()
        behavior = dependencies.shareMemberBehavior()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding =
            ShareSheetMemberBinding.inflate(inflater, container, false)
        // The view is returned at once, but listeners and state collection are attached only after
        // initialize returns, so until then the sheet shows the inflated layout with no handlers.
        lifecycleScope.launch {
            behavior.initialize(arguments)
            setupView(binding)
        }
        return binding.root
    }

    private fun setupView(binding: ShareSheetMemberBinding) {
        binding.revokeAccess.setOnClickListener {
            behavior.revokeAccess()
            // The sheet closes right after the behavior call returns, so any result of the action
            // is not shown here.
            dismiss()
        }
        binding.leaveShare.setOnClickListener {
            behavior.leaveShare()
            dismiss()
        }
        // Collection is suspended while the fragment is below the started state and resumes when
        // it starts again.
        lifecycleScope.launchWhenStarted {
            behavior.viewStateFlow.collect { applyState(binding, it) }
        }
    }

    private fun applyState(binding: ShareSheetMemberBinding, state: ViewState) {
        binding.memberName.text = state.memberName
        binding.avatarView.setViewState(
            AvatarViewState.create(
                state.memberName,
                state.profileImageUrl
            )
        )
        // itemCount is passed twice: once to choose the plural form and once as the format
        // argument for the number.
        binding.sharedItemCount.text = resources.getQuantityString(
            StringIds.shared_items_count,
            state.itemCount,
            state.itemCount
        )
        // GONE also removes the button from the layout, so hidden actions leave no blank space.
        binding.addShareItems.visibility = if (state.showAddItems) View.VISIBLE else View.GONE
        binding.revokeAccess.visibility = if (state.showRevokeAccess) View.VISIBLE else View.GONE
        binding.revokeAccess.text = state.revokeAccessText
        binding.leaveShare.visibility= if (state.showLeaveShares) View.VISIBLE else View.GONE
        binding.leaveShare.text = state.leaveSharesText
    }
}
