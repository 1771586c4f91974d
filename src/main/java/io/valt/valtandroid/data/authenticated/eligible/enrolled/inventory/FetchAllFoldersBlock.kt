/*
 * Fetches the persisted folders through the data source's folder accessor, using its keyset data
 * and shared folder DAO. It passes the list to the callback, and because it is a suspending
 * no-argument function, protectData can run it.
 */
package io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory

import valsavik.folder.InventoryFolder
import valsavik.folder.fetchFolders

/**
 * Loads all folders and hands them to [block].
 */
internal class FetchAllFoldersBlock(
    private val local: RealInventoryDataSourceLocal,
    private val block: suspend (List<InventoryFolder>) -> Unit,
) : suspend () -> Unit {
    override suspend fun invoke() {
        val folders = local.persistedFolderAccessor.fetchFolders(
            local.keysetData,
            local.sharedFolderDao,
        )
        // The callback runs only after the fetch returns, so an exception from fetchFolders
        // propagates and the callback never runs.
        block.invoke(folders)
    }
}
