/*
 * Builds a fresh FetchAllFoldersBlock on each call and hands it to the data source's protectData,
 * so the folder fetch and the callback run inside that wrapper.
 */
package io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory

import valsavik.folder.InventoryFolder

/**
 * Runs [FetchAllFoldersBlock] through the data source's `protectData` behavior.
 */
internal class FetchAllFoldersProtectedBlock(
    private val local: RealInventoryDataSourceLocal,
    private val block: suspend (List<InventoryFolder>) -> Unit,
) {
    suspend operator fun invoke() {
        local.protectData(FetchAllFoldersBlock(local, block))
    }
}
