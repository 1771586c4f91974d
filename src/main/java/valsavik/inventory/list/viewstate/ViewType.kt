package valsavik.inventory.list.viewstate

/** The row kinds of the item list; adapters use the ordinal as the RecyclerView view type, so keep the order. */
public enum class ViewType {
    INVENTORY_ITEM_LIST_ITEM,
    SUGGESTION_LIST_ITEM,
    PENDING_SHARE_LIST_ITEM,
    INVENTORY_ITEM_LIST_ITEM_HEADER,
    SUGGESTION_LIST_ITEM_HEADER,
}
