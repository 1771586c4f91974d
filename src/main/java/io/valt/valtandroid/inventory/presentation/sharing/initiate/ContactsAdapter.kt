/*
 * Shows the share sheet's contacts as checkbox rows and reports every check change to
 * CreateShareBehavior.setSelected. The sheet passes each rendered state's contact list to
 * submitContacts, which replaces the adapter's own copy and redraws all rows. Each row then binds
 * its checkbox, avatar and name from one Contact.
 */
package io.valt.valtandroid.inventory.presentation.sharing.initiate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import valsavik.avatar.AvatarViewState
import valsavik.sharemembers.getDisplayName
import valsavik.viewbinding.ShareRowMemberAddBinding

internal class ContactsAdapter(
    private val behavior: CreateShareBehavior,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items: MutableList<CreateShareViewState.Contact> = mutableListOf()

    fun submitContacts(newItems: List<CreateShareViewState.Contact>) {
        // Lists compare element by element using Contact's data-class equals, so a state whose
        // contacts are unchanged skips the full redraw and the rebinding of every checkbox.
        if (items != newItems) {
            items.clear()
            items.addAll(newItems)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val viewItem = items[position]
        (viewHolder as ContactViewHolder).bind(viewItem)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder = ContactViewHolder(
        ShareRowMemberAddBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    )

    inner class ContactViewHolder(
        private val binding: ShareRowMemberAddBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(viewItem: CreateShareViewState.Contact) {
            binding.apply {
                // The old listener is removed before isChecked is set, because otherwise a
                // recycled row would report this programmatic change to setSelected for the
                // previous contact.
                shareMemberSelection.setOnCheckedChangeListener(null)
                shareMemberSelection.isChecked = viewItem.isSelected
                shareMemberSelection.setOnCheckedChangeListener { _, isChecked ->
                    behavior.setSelected(viewItem, isChecked)
                }

                shareMemberAvatar.setViewState(
                    AvatarViewState.create(viewItem.accountEntity.getDisplayName(), viewItem.accountEntity.profileImageUrl)
                )
                shareMemberName.text = viewItem.accountEntity.getDisplayName()
            }
        }
    }
}
