/*
 * Drives a RecyclerView face pile of share members followed by one trailing add-member cell.
 * setMembers replaces the backing list and refreshes the view, while the item count and view type
 * reserve the last position for the add cell. Binding wires each cell's click to the shared
 * ShareMemberActionHandler, sending either ViewShareMember with the account id or AddShareMember.
 * The view-type numbers returned by getItemViewType must match the ones checked in
 * onCreateViewHolder.
 */
package valsavik.sharemembers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import valsavik.account2.AccountEntity as AccountDetails
import valsavik.avatar.AvatarViewState
import valsavik.sharemembers.ShareMemberActionHandler.ShareMemberAction
import valsavik.sharemembers.ShareMemberActionHandler.ShareMemberAction.AddShareMember
import valsavik.sharemembers.ShareMemberActionHandler.ShareMemberAction.ViewShareMember
import valsavik.viewbinding.ShareMemberFacePileBinding
import valsavik.viewbinding.ShareMemberFacePileNewBinding

class ShareMembersAdapter(private val actionHandler: ShareMemberActionHandler) :
    Adapter<ViewHolder>() {

    /**
     * Owned copy of the members: positions 0 until size map to accounts, and position size is the
     * add button.
     */
    private val members = mutableListOf<AccountDetails>()

    fun setMembers(newMembers: List<AccountDetails>) {
        // Skips clearing and the full refresh when the incoming list equals the current one
        // element by element.
        if (members != newMembers) {
            members.clear()
            members.addAll(newMembers)
            // Full refresh because no per-item diff is computed.
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return members.size + 1 // +1 for the add member button.
    }

    override fun getItemViewType(position: Int): Int {
        // Type 0 is the add button and 1 is a member; with no members, position 0 is the add
        // button.
        return if (position == members.size) {
            0
        } else {
            1
        }
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {

        // Add member button specific markup.
        if (position == members.size) {
            // The cast holds because onCreateViewHolder built this holder for view type 0, which
            // only position members.size gets.
            val memberViewHolder = viewHolder as AddMemberViewHolder
            memberViewHolder.bind(AddShareMember, actionHandler)
        } else {
            val account = members[position]
            val memberViewHolder = viewHolder as MemberViewHolder
            // A fresh ViewShareMember is built on each bind from the account id.
            memberViewHolder.bind(account, ViewShareMember(account.accountId), actionHandler)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val viewHolder: ViewHolder
        val layoutInflater = LayoutInflater.from(parent.context)
        if (viewType == 0) {
            viewHolder = AddMemberViewHolder(
                ShareMemberFacePileNewBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
            )
        } else {
            viewHolder = MemberViewHolder(
                ShareMemberFacePileBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
            )
        }
        return viewHolder
    }

    class MemberViewHolder(private val binding: ShareMemberFacePileBinding) :
        ViewHolder(binding.root) {

        fun bind(
            viewItem: AccountDetails,
            action: ShareMemberAction,
            actionHandler: ShareMemberActionHandler
        ) {
            // The click listener is replaced on every bind, so a recycled view sends the action of
            // its current account.
            binding.root.setOnClickListener { view ->
                handleClick(
                    actionHandler,
                    action,
                    view
                )
            }
            // Falls back to email when there is no display name; the same text feeds both the
            // avatar and the accessibility description.
            val name: String =
                viewItem.displayName ?: (viewItem.email)

            binding.avatarView.setViewState(AvatarViewState.create(name, viewItem.profileImageUrl))
            binding.root.contentDescription = name
        }

        companion object {
            private fun handleClick(
                actionHandler: ShareMemberActionHandler,
                action: ShareMemberAction,
                view: View
            ) {
                actionHandler.onAction(action)
            }
        }
    }

    class AddMemberViewHolder(private val binding: ShareMemberFacePileNewBinding) :
        ViewHolder(binding.root) {

        fun bind(action: ShareMemberAction, actionHandler: ShareMemberActionHandler) {
            binding.root.setOnClickListener { view -> handleClick(actionHandler, action, view) }
        }

        companion object {
            fun handleClick(
                actionHandler: ShareMemberActionHandler,
                action: ShareMemberAction,
                view: View
            ) {
                actionHandler.onAction(action)
            }
        }
    }
}
