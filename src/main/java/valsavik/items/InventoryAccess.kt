/*
 * Answers two questions about an item's shares. An item with no shares is never locked, because
 * all over an empty list is true. isShared depends only on whether any share exists, whoever owns
 * it.
 */
package valsavik.items

import io.valt.valtandroid.data.authenticated.AuthenticatedDataSourceLocal
import valsavik.folder.InventoryItem

object InventoryAccess {
    /**
     * An item may be edited or deleted only when this account owns every share it is in, as
     * RealUpdateInventoryItemUseCase requires.
     */
    fun isLocked(dataSource: AuthenticatedDataSourceLocal, item: InventoryItem): Boolean =
        !item.shareDetails.all { it.isOwner(dataSource.accountId) }

    fun isShared(dataSource: AuthenticatedDataSourceLocal, item: InventoryItem): Boolean =
        item.shareDetails.isNotEmpty()
}
