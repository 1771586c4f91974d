package io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory

import valsavik.folder.InventoryItem
import valsavik.lf.e
import valsavik.lf.f

/**
 * Maps each value of [upstream] to the current list of inventory items.
 */
internal class ObserveInventoryMapFlow(
    private val upstream: e<List<InventoryItem>>,
    private val local: RealInventoryDataSourceLocal,
) : e<List<InventoryItem>> {
    /**
     * Collection is lazy: nothing is fetched until this is collected, and each collector gets its
     * own upstream subscription.
     */
    override suspend fun a(collector: f<List<InventoryItem>>) {
        upstream.a(ObserveInventoryMapCollector(collector, local))
    }
}
