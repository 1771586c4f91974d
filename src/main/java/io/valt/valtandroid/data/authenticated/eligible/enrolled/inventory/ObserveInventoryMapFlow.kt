package io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import valsavik.folder.InventoryItem

/**
 * Maps each value of [upstream] to the current list of inventory items.
 */
internal class ObserveInventoryMapFlow(
    private val upstream: Flow<Any?>,
    private val local: RealInventoryDataSourceLocal,
) : Flow<List<InventoryItem>> {
    /**
     * Collection is lazy: nothing is fetched until this is collected, and each collector gets its
     * own upstream subscription.
     */
    override suspend fun collect(collector: FlowCollector<List<InventoryItem>>) {
        upstream.collect(ObserveInventoryMapCollector(collector, local))
    }
}
