/*
 * A row's view type is its ordinal, so reordering these entries renumbers every view type.
 */
package valsavik.viewstate

/**
 * The row layouts of the vault list; a row's view type is its ordinal.
 */
enum class ListItemViewType {
    INVENTORY_ITEM_LIST_ITEM,
    SUGGESTION_LIST_ITEM,
    INVENTORY_ITEM_LIST_ITEM_HEADER,
    SUGGESTION_LIST_ITEM_HEADER,
    PENDING_SHARE_LIST_ITEM,
}
