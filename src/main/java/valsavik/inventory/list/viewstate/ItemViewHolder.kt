/*
 * Binds each kind of ListItemViewState to its row view in a RecyclerView. The sealed base keeps
 * the expected item class and the view binding. bind takes a general list item, castItem checks it
 * and narrows it to that class, and bindItem in each subclass fills the views. bindItem also wires
 * click listeners that forward one of the item's actions to the given ItemActionHandler. An item
 * of another kind fails with IllegalStateException instead of being bound.
 */
package valsavik.inventory.list.viewstate

import android.content.Context
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import valsavik.inventory.list.viewstate.ListItemViewState.HeaderItemViewState
import valsavik.inventory.list.viewstate.ListItemViewState.HeaderSuggestionListItem
import valsavik.inventory.list.viewstate.ListItemViewState.ListInventoryItemViewState
import valsavik.inventory.list.viewstate.ListItemViewState.PendingShareListItem
import valsavik.inventory.list.viewstate.ListItemViewState.SuggestionListItem
import valsavik.resources.StringIds2
import valsavik.ui2.createTitledImage
import valsavik.viewbinding.InventoryHeaderItemBinding
import valsavik.viewbinding.InventoryHeaderSuggestionItemBinding
import valsavik.viewbinding.InventoryItemViewBinding
import valsavik.viewbinding.InventoryPendingShareViewBinding
import valsavik.viewbinding.InventorySuggestionItemViewBinding
import kotlin.reflect.KClass
import kotlin.reflect.cast

sealed class ItemViewHolder<I : ListItemViewState>(
    val itemClass: KClass<I>,
    private val binding2: ViewBinding,
) : RecyclerView.ViewHolder(binding2.root) {
    /**
     * The Context comes from the bound root view, so subclasses can resolve strings and images
     * without keeping a Context of their own.
     */
    fun bind(listItem: ListItemViewState, actionHandler: ItemActionHandler) = bindItem(binding2.root.context, castItem(listItem), actionHandler)
    fun castItem(listItem: ListItemViewState): I {
        // The message names both classes, for example a header item passed to
        // PopularSiteViewHolder reports HeaderItemViewState and PopularSiteViewHolder.
        check(itemClass.isInstance(listItem)) { "Wrong item type [${itemClass.simpleName}] for this holder [${this::class.java.simpleName}]" }
        return itemClass.cast(listItem)
    }

    abstract fun bindItem(context: Context, item: I, actionHandler: ItemActionHandler)

    class TextItemViewHolder(private val binding: InventoryHeaderItemBinding) : ItemViewHolder<HeaderItemViewState>(HeaderItemViewState::class, binding) {
        override fun bindItem(context: Context, item: HeaderItemViewState, actionHandler: ItemActionHandler) {
            with(binding) {
                headerTextView.text = item.header
            }
        }
    }

    /**
     * Only the close button is bound: its visibility follows showClose, and a click sends
     * dismissAction.
     */
    class ActionItemViewHolder(private val binding: InventoryHeaderSuggestionItemBinding) : ItemViewHolder<HeaderSuggestionListItem>(HeaderSuggestionListItem::class, binding) {
        override fun bindItem(context: Context, item: HeaderSuggestionListItem, actionHandler: ItemActionHandler) {
            with(binding.closeButton) {
                isVisible = item.showClose
                setOnClickListener {
                    actionHandler.onAction(item.dismissAction)
                }
            }
        }
    }

    data class InventoryItemViewHolder(
        private val binding: InventoryItemViewBinding,
    ) : ItemViewHolder<ListInventoryItemViewState>(ListInventoryItemViewState::class, binding) {
        override fun bindItem(context: Context, item: ListInventoryItemViewState, actionHandler: ItemActionHandler) {
            with(binding) {
                // setOnClickListener replaces any earlier listener, so a recycled holder forwards
                // only the action of the item it was last bound to.
                itemView.setOnClickListener {
                    actionHandler.onAction(item.itemClickAction)
                }
                // logoView is hidden on every bind; the avatar shows when isNotShared is true and
                // cardLogo shows when isShared is true.
                logoView.isGone = true
                avatarView.isVisible = item.isNotShared
                avatarView.setViewState(createTitledImage(context, item.title, item.imageName))

                cardLogo.isVisible = item.isShared
                // memberCount is used as a drawable resource id, and it is set whether or not
                // cardLogo is visible.
                cardLogo.setImageResource(item.memberCount)

                titleText.text = item.title
                with(subtitleText) {
                    text = item.siteName
                    // The text is set even when hasSiteName is false; only its visibility changes.
                    isVisible = item.hasSiteName
                }

                shareIcon.isVisible = item.hasSharedMembers
                with(moreButton) {
                    // The title is formatted into the description, so each row's more button can
                    // be told apart by accessibility services.
                    contentDescription = context.getString(StringIds2.more_button_content_description, item.title)
                    setOnClickListener {
                        actionHandler.onAction(item.moreClickAction)
                    }
                }
            }
        }
    }

    class PendingShareViewHolder(private val binding: InventoryPendingShareViewBinding) : ItemViewHolder<PendingShareListItem>(PendingShareListItem::class, binding) {
        override fun bindItem(context: Context, item: PendingShareListItem, actionHandler: ItemActionHandler) {
            with(binding) {
                // The title is the pending_share_title string formatted with the folder name, and
                // the more button sends shareAction rather than a more action.
                titleText.text = context.getString(StringIds2.pending_share_title, item.folderName)
                moreButton.setOnClickListener {
                    actionHandler.onAction(item.shareAction)
                }
            }
        }
    }

    class PopularSiteViewHolder(private val binding: InventorySuggestionItemViewBinding) : ItemViewHolder<SuggestionListItem>(SuggestionListItem::class, binding) {
        override fun bindItem(context: Context, item: SuggestionListItem, actionHandler: ItemActionHandler) {
            with(binding) {
                // The logo is built from the title and imageName in the same way as the avatar in
                // InventoryItemViewHolder.
                logoView.setViewState(createTitledImage(context, item.title, item.imageName))
                titleText.text = item.title
                siteNameText.text = item.site
                with(addButton) {
                    contentDescription = context.getString(StringIds2.add_popular_site_content_description, item.title)
                    setOnClickListener {
                        actionHandler.onAction(item.addAction)
                    }
                }
            }
        }
    }
}
