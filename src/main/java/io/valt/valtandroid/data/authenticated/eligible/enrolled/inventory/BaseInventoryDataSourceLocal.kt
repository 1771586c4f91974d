/*
 * Base contract for local inventory sources: items go to a suspending callback instead of being
 * returned.
 */
package io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory

import valsavik.folder.InventoryItem
import io.valt.valtandroid.data.authenticated.eligible.enrolled.SetupDataSourceLocal

interface BaseInventoryDataSourceLocal : SetupDataSourceLocal {
    suspend fun fetchInventory(block: suspend (List<InventoryItem>) -> Unit)
}
