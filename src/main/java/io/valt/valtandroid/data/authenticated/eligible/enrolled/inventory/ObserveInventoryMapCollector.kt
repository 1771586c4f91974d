package io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory

import kotlinx.coroutines.flow.FlowCollector
import valsavik.folder.InventoryItem
import valsavik.folder.fetchInventory

/**
 * Collector for the upstream of [ObserveInventoryMapFlow]: every upstream value triggers
 * a fresh load of the inventory items, which are emitted to [collector].
 */
internal class ObserveInventoryMapCollector(
    private val collector: FlowCollector<List<InventoryItem>>,
    private val local: RealInventoryDataSourceLocal,
) : FlowCollector<Any?> {
    /**
     * The upstream value is ignored and only marks when to reload, so every emission triggers a
     * full fetch of the inventory.
     */
    override suspend fun emit(value: Any?) {
        val items = local.persistedFolderAccessor.fetchInventory(
            local.keysetData,
            local.sharedFolderDao,
        )
        collector.emit(items)
    }
}
