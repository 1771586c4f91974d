package valsavik.inventory.list.viewstate

import androidx.core.os.bundleOf
import io.valt.valtandroid.inventory.presentation.itemList.ItemListActionSheet
import java.util.UUID

/**
 * Creates a new instance of the ItemListActionSheet.
 *
 * @param inventoryItemId the InventoryItem UUID
 * @param showTitle whether the title should be shown
 */
public fun createItemListActionSheet(
    inventoryItemId: UUID,
    isAutofilling: Boolean = false,
    showTitle: Boolean = false,
    memberAccountId: String? = null
): ItemListActionSheet = ItemListActionSheet().apply {
    // The sheet reads its arguments back under this exact key. ItemListActionArgs must be a type a
    // Bundle can hold, or bundleOf throws.
    arguments = bundleOf("EXTRA_ITEM_ACTION_ARGS" to ItemActionArgs(inventoryItemId, isAutofilling, showTitle, memberAccountId))
}
