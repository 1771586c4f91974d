/*
 * Click events emitted by the inventory list rows. Each case carries what its handler needs: an
 * item, a pending share's folder id or a suggestion. Dismissal carries nothing.
 */
package valsavik.inventory.list.viewstate

import valsavik.action.Action
import valsavik.folder.InventoryItem

public sealed class ItemListAction : Action {
    public data class OnItemClick(val item: InventoryItem) : ItemListAction()
    public data class OnMoreClick(val item: InventoryItem) : ItemListAction()
    public data class OnPendingShareInfoClick(val sharedFolderId: String) : ItemListAction()
    public data class OnSuggestionAddClick(val item: ListItemViewState.SuggestionItem) : ItemListAction()

    public data object OnSuggestionDismissClick : ItemListAction()
}
