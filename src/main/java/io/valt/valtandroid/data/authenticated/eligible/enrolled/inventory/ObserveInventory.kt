/*
 * Gives a caller-supplied block a flow of inventory item lists, all run inside local.protectData.
 * The flow is built from the local source's merged data sources and wrapped in
 * ObserveInventoryMapFlow.
 */
package io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory

import valsavik.folder.InventoryItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal class ObserveInventory(
    private val local: RealInventoryDataSourceLocal,
    private val block: suspend (Flow<List<InventoryItem>>) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        local.protectData.invoke {
            // Any failure while observing is ignored.
            try {
                val flow = local.mergeInventoryDataSources()
                // The block gets the wrapped flow rather than the raw merged one, so each emission
                // passes through ObserveInventoryMapFlow, which is also given local.
                block(ObserveInventoryMapFlow(flow, local))
            } catch (e: Throwable) {
            }
        }
    }
}
