/*
 * Defines the inventory list's row models, each reporting the ViewType that picks its layout.
 * Display values and click actions are computed once when a row is built. equals and hashCode use
 * only the constructor values.
 */
package valsavik.inventory.list.viewstate

import valsavik.folder.InventoryItem
import valsavik.format.cardIconRes
import valsavik.format.displayText
import valsavik.format.isCardItem
import valsavik.viewstate.ListItemViewType as ViewType

public sealed class ListItemViewState {
    public abstract val viewType: ViewType

    public data class ListInventoryItemViewState(
        val inventoryItem: InventoryItem,
        val imageName: String?,
    ) : ListItemViewState() {
        override val viewType: ViewType
            get() = ViewType.INVENTORY_ITEM_LIST_ITEM

        public val siteName = displayText(inventoryItem)
        /**
         * A row has a site name when displayText gives non-blank text, and card items count as
         * having one even without it.
         */
        public val hasSiteName: Boolean = siteName != null && siteName.isNotBlank() || isCardItem(inventoryItem)
        public val title: String = inventoryItem.title
        /**
         * Set when any share holds at least two members, so a share with a single member doesn't
         * count.
         */
        public val hasSharedMembers: Boolean = inventoryItem.shareDetails.any { it.members.size >= 2 }
        public val itemClickAction: ItemListAction = ItemListAction.OnItemClick(inventoryItem)
        public val moreClickAction: ItemListAction = ItemListAction.OnMoreClick(inventoryItem)
        /**
         * isShared and isNotShared follow isCardItem rather than the share details, and are always
         * opposite.
         */
        public val isNotShared: Boolean = !isCardItem(inventoryItem)
        public val isShared: Boolean = isCardItem(inventoryItem)
        public val memberCount: Int = cardIconRes(inventoryItem)
    }

    public data class SuggestionListItem(
        val suggestionItem: SuggestionItem,
        val imageName: String?,
    ) : ListItemViewState() {
        override val viewType: ViewType
            get() = ViewType.SUGGESTION_LIST_ITEM

        public val title: String = suggestionItem.title
        public val site: String = suggestionItem.site
        public val addAction: ItemListAction = ItemListAction.OnSuggestionAddClick(suggestionItem)

    }

    public data class SuggestionItem(
        val title: String,
        val site: String
    )

    public data class PendingShareListItem(val pendingShareItem: PendingShareItem) : ListItemViewState() {
        override val viewType: ViewType
            get() = ViewType.PENDING_SHARE_LIST_ITEM
        public val folderName: String = pendingShareItem.folderName
        public val shareAction: ItemListAction = ItemListAction.OnPendingShareInfoClick(pendingShareItem.sharedFolderId)
    }

    public data class HeaderItemViewState(val header: String) : ListItemViewState() {
        override val viewType: ViewType
            get() = ViewType.INVENTORY_ITEM_LIST_ITEM_HEADER
    }

    /**
     * addSuggestionItems sets showClose to true when the list already has inventory items.
     */
    public data class HeaderSuggestionListItem(
        val showClose: Boolean
    ) : ListItemViewState() {
        override val viewType: ViewType
            get() = ViewType.SUGGESTION_LIST_ITEM_HEADER
        /**
         * Every header holds the same dismiss action object.
         */
        public val dismissAction: ItemListAction = ItemListAction.OnSuggestionDismissClick
    }
}
