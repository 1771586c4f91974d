/*
 * A fragment showing one sharing member's avatar, name, shared item count and their shared items.
 * Its presenter comes from fragmentViewModel and is also the list adapter's action handler and
 * feature gates. renderState maps the persistent state onto the header and replaces the adapter's
 * items. renderTransientState handles one-off events by opening an item action sheet. onCreateView
 * builds the adapter in setupViews, so it exists before any state is rendered.
 */
package io.valt.valtandroid.inventory.presentation.sharing.shareMember

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.mvrx.fragmentViewModel
import com.dropbox.violet.VioletFragment
import valsavik.avatar.AvatarViewState
import app.design.resources.ColorIds
import valsavik.inventory.list.viewstate.createItemListActionSheet
import app.inventory.ListItemAdapter
import valsavik.resources.StringIds
import app.sharing.PersistentState as MemberState
import app.sharing.newShareMemberSheet
import valsavik.ui2.setFragmentStatusBarColor
import valsavik.viewbinding.ShareViewMemberBinding
import io.valt.valtandroid.shared.violet.NoOpLifecycleObserver

class ViewShareMemberScreen : VioletFragment<ViewShareMemberPresenter, MemberState, ShareMemberState>() {

    override val presenter: ViewShareMemberPresenter by fragmentViewModel()
    private lateinit var binding: ShareViewMemberBinding
    private val lifecycleObserver = NoOpLifecycleObserver()
    /**
     * Set in setupViews during onCreateView; renderState relies on this having happened first.
     */
    private lateinit var listAdapter: ListItemAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ShareViewMemberBinding.inflate(layoutInflater, container, false)
        setupViews(binding)

        return binding.root
    }

    /**
     * Showing a hidden fragment does not call onStart, so the status bar color is reapplied here
     * whenever the fragment becomes visible again.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            setFragmentStatusBarColor(ColorIds.color__standard__background)
        }
    }

    override fun onStart() {
        super.onStart()
        setFragmentStatusBarColor(ColorIds.color__standard__background)
    }

    override fun renderState(state: MemberState) {
        binding.memberAvatar.setViewState(AvatarViewState.create(state.displayName, state.profileImageUrl))
        binding.memberTitle.text = state.displayName
        binding.sharedItemsCount.text = resources.getQuantityString(StringIds.shared_items_count,  state.sharedItemCount, state.sharedItemCount)
        // The whole list is replaced on every render with the items from the state.
        listAdapter.setItems(state.listItems)
    }


    override fun renderTransientState(state: ShareMemberState) {
        when (state) {
            is ShareMemberState.ShowActionSheet -> {
                // The sheet is added to the parent fragment manager under a fixed tag, so it is
                // not a child of this fragment.
                createItemListActionSheet(
                    inventoryItemId = state.itemId,
                    memberAccountId = state.accountId
                ).show(
                    parentFragmentManager,
                    "INVENTORY_ACTION_SHEET"
                )
            }
        }
    }

    private fun setupViews(binding: ShareViewMemberBinding){
        // The presenter both receives list item events and serves as the feature gates for the
        // adapter.
        listAdapter =
            ListItemAdapter(
                actionHandler = presenter,
                loggedInFeatureGatesRepo = presenter
            )

        with(binding.sharedInventoryItems) {
            layoutManager = LinearLayoutManager(context)
            adapter = listAdapter

        }
        // Both the back arrow and the avatar act as a system back press.
        binding.backNav.setOnClickListener {
            requireActivity().onBackPressed()
        }
        binding.memberAvatar.setOnClickListener { requireActivity().onBackPressed() }
        // Each tap opens a new sheet for the accountId in the state that observeState supplies for
        // the presenter; it is added with no tag.
        binding.moreButton.setOnClickListener { observeState(presenter) { newShareMemberSheet(it.accountId).show(parentFragmentManager, null) } }
    }
}
