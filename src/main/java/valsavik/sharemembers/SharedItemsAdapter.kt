/*
 * Shows one row per SharedWith entry with an avatar, a name and an optional shared-item count.
 * Tapping a row sends that entry's precomputed ShowMemberDetails action to the
 * MemberDetailsActionHandler. setItems replaces the list and refreshes all rows only when the
 * contents differ, and every row uses a single view type.
 */
package valsavik.sharemembers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import valsavik.avatar.AvatarViewState
import valsavik.viewbinding.ShareRowMemberViewBinding

class SharedItemsAdapter(private val actionHandler: MemberDetailsActionHandler) :
    Adapter<ViewHolder>() {

    private val items = mutableListOf<SharedWith>()

    fun setItems(newItems: List<SharedWith>) {
        // SharedWith is a data class, so equality compares its constructor fields; an identical
        // list causes no refresh.
        if (items != newItems) {
            items.clear()
            items.addAll(newItems)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }


    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val item = items[position]
        // The cast always holds, since onCreateViewHolder creates only SharedItemViewHolder.
        val memberViewHolder = viewHolder as SharedItemViewHolder
        memberViewHolder.bind(item, actionHandler)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val viewHolder = SharedItemViewHolder(
            ShareRowMemberViewBinding.inflate(
                layoutInflater,
                parent,
                false
            )
        )
        return viewHolder
    }

    class SharedItemViewHolder(private val binding: ShareRowMemberViewBinding) :
        ViewHolder(binding.root) {

        fun bind(viewItem: SharedWith, actionHandler: MemberDetailsActionHandler) {
            // Resetting the listener on each bind keeps recycled rows pointing at their current
            // item.
            binding.root.setOnClickListener { view -> handleClick(actionHandler, viewItem, view) }
            val avatarVm = AvatarViewState.create(viewItem.displayName, viewItem.profileImageUrl)
            binding.shareMemberAvatar.setViewState(avatarVm)
            val itemCount = binding.sharedItemCount
            // The text is set even when hidden, so a recycled row never keeps a previous member's
            // count.
            itemCount.text = viewItem.sharedItemCount.toString()
            // GONE rather than INVISIBLE, so the hidden count takes no layout space.
            itemCount.visibility = if (viewItem.showShareItemCount) View.VISIBLE else View.GONE
            binding.shareMemberName.text = viewItem.displayName
        }

        companion object {
            fun handleClick(
                actionHandler: MemberDetailsActionHandler,
                viewItem: SharedWith,
                view: View
            ) {
                actionHandler.onAction(viewItem.memberDetails)
            }
        }
    }
}
