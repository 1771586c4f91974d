/*
 * Gives a caller-supplied block a flow of a single inventory item, found by uuid. The item is
 * fetched again from persisted folder storage each time the merged data sources emit. All of this
 * runs inside local.protectData and switches to local's dispatcher.
 */
package io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory

import valsavik.folder.InventoryItem
import valsavik.folder.fetchInventoryItem
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

internal class ObserveItem(
    private val local: RealInventoryDataSourceLocal,
    private val block: suspend (Flow<InventoryItem?>) -> Unit,
    private val uuid: UUID
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        local.protectData.invoke {
            // The fetch inside map runs on this dispatcher only when block collects the flow
            // directly within this context.
            withContext(local.dispatcher) {
                // Any failure while observing is ignored.
                try {
                    val flow = local.mergeInventoryDataSources()
                    block(
                        flow.map {
                            // The merged value that was emitted is ignored, and each emission only
                            // triggers a fresh lookup of uuid. The lookup can give null when no
                            // item matches.
                            local.persistedFolderAccessor.fetchInventoryItem(
                                keysetData = local.keysetData,
                                itemIdentifier = uuid,
                                sharedFolderDao = local.sharedFolderDao
                            )
                        }
                    )
                } catch (e: Throwable) {
                }
            }
        }
    }
}
