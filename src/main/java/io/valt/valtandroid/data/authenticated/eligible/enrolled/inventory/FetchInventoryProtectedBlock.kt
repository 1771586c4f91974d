/*
 * Builds a fresh FetchInventoryBlock on each call and hands it to the data source's protectData,
 * so the item fetch and the callback run inside that wrapper.
 */
package io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory

import valsavik.folder.InventoryItem

/**
 * Runs [FetchInventoryBlock] through the data source's `protectData` behavior.
 */
internal class FetchInventoryProtectedBlock(
    private val local: RealInventoryDataSourceLocal,
    private val block: suspend (List<InventoryItem>) -> Unit,
) {
    suspend operator fun invoke() {
        local.protectData(FetchInventoryBlock(local, block))
    }
}
