/*
 * Fetches the persisted inventory items through the data source's folder accessor, using its
 * keyset data and shared folder DAO. It passes the list to the callback, and because it is a
 * suspending no-argument function, protectData can run it.
 */
package io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory

import valsavik.folder.InventoryItem
import valsavik.folder.fetchInventory

/**
 * Loads the inventory items and hands them to [block].
 */
internal class FetchInventoryBlock(
    private val local: RealInventoryDataSourceLocal,
    private val block: suspend (List<InventoryItem>) -> Unit,
) : suspend () -> Unit {
    override suspend fun invoke() {
        val items = local.persistedFolderAccessor.fetchInventory(
            local.keysetData,
            local.sharedFolderDao,
        )
        // The callback runs only after the fetch returns, so an exception from fetchInventory
        // propagates and the callback never runs.
        block.invoke(items)
    }
}
