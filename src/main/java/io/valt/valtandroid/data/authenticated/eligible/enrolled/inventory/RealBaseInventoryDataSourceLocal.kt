/*
 * Serves the locally stored folder inventory, with keysetData coming from parentDataSource through
 * delegation. fetchInventory starts a coroutine on the injected dispatcher that reads the items
 * from persistedFolderAccessor inside protectData and hands them to the caller's block. onDestroy
 * cancels the stored job, then deletes every folder whose identifier is a key in
 * keysetData.keyMap.
 */
package io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory

import timber.log.Timber
import valsavik.folder.FolderDataSource
import valsavik.folder.FolderKeyRepository
import valsavik.folder.InventoryItem
import valsavik.folder.fetchInventory
import io.valt.valtandroid.data.authenticated.eligible.enrolled.SetupDataSourceLocal
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class RealBaseInventoryDataSourceLocal(
    private val parentDataSource: SetupDataSourceLocal,
    private val persistedFolderAccessor: FolderKeyRepository,
    private val folderPersistor: FolderDataSource,
    private val protectData: ProtectDataBehavior,
    private val dispatcher: CoroutineDispatcher,
) : BaseInventoryDataSourceLocal, SetupDataSourceLocal by parentDataSource {

    /**
     * Only the most recent fetch job is kept; onDestroy cancels it.
     */
    private var fetchInventoryJob: Job? = null

    override suspend fun fetchInventory(block: suspend (List<InventoryItem>) -> Unit) {
        // withContext waits for its launched child, so this call suspends until the block has run.
        fetchInventoryJob = withContext(dispatcher) {
            launch {
                val dataBlock = block
                protectData {
                    val inventoryItems = persistedFolderAccessor.fetchInventory(
                        keysetData = keysetData,
                    )
                    dataBlock(inventoryItems)
                }
            }
        }
    }

    override fun onDestroy() {
        fetchInventoryJob?.cancel()
        // Lets the non-suspending onDestroy run the deletes, holding the calling thread until they
        // end.
        runBlocking {
            // The first failure ends the loop; it is only logged.
            try {
                keysetData.keyMap.keys.forEach { folderIdentifier ->
                    folderPersistor.deleteFolder(folderIdentifier)
                }
            } catch (e: Throwable) {
                Timber.e(e)
            }
        }
    }

}
