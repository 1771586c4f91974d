/*
 * Coordinates the active inventory scope. initialize starts a long-poll job and a cursor-restore
 * job on the IO dispatcher and registers this object with the process lifecycle, launch shows the
 * all-items screen, and onDestroy unregisters it and cancels both jobs. Cursor restore either
 * writes back the stored cursor or fetches the latest remote cursor, stores it and then refreshes
 * the keyset and every folder.
 */
package io.valt.valtandroid.scoping.authenticated.eligible.enrolled.setup.inventory.active

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import valsavik.di.ViewHost
import valsavik.folder.FolderLocation
import valsavik.folder.FolderSyncEngine
import valsavik.logging.Logger
import valsavik.network2.Result
import sharing.remote.RemoteFilesApi
import io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory.InventoryDataSourceLocal
import io.valt.valtandroid.inventory.presentation.viewAll.ViewAllItemsScreen
import io.valt.valtandroid.inventory.sync.LongPollOnCursorUseCase
import io.valt.valtandroid.keyset.KeysetRepo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class RealInventoryCoordinator(
    private val viewHost: ViewHost,
    dataSource: InventoryDataSourceLocal,
    private val longPollOnCursor: LongPollOnCursorUseCase,
    private val keysetRepo: KeysetRepo,
    private val filesApi: RemoteFilesApi,
    private val folderSyncEngine: FolderSyncEngine,
    private val ioDispatcher: CoroutineDispatcher,
) : InventoryCoordinator(dataSource), DefaultLifecycleObserver {

    /**
     * Assigned only in initialize, so calling onDestroy before initialize throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var getCachedCursorJob: Job
    private lateinit var longPollJob: Job

    // Reuses the stored cursor; without one, fetches the latest cursor and refreshes all files.
    private suspend fun getCachedCursor() {
        val cachedCursor = dataSource.cursor
        if (cachedCursor != null) {
            dataSource.updateCursor(cachedCursor)
        } else {
            // Is null when the API call fails; null is then stored and the full refresh still
            // runs.
            val latest = getLatestCursor()
            dataSource.updateCursor(latest)
            refreshAllFiles()
        }
    }

    private suspend fun getLatestCursor(): String? {
        Logger.info("Retrieving latest cursor")
        val latestCursor = filesApi.listFolderGetLatestCursor(
            dataSource.authToken,
            dataSource.passwordsPathRoot,
            "",
        )
        return when (latestCursor) {
            is Result.Failure -> {
                // The failure details are dropped, and callers see only null.
                null
            }
            is Result.Success -> {
                latestCursor.value.cursor
            }
        }
    }

    private suspend fun refreshAllFiles() {
        Logger.info("Refreshing all files")
        try {
            keysetRepo.downloadRemoteKeysetUpdate(
                dataSource.authToken,
                dataSource.passwordsPathRoot,
                dataSource.userKey,
                dataSource.keysetIdentifier,
            )
            // Runs one folder sync for each folder key entry, with each folder placed under the
            // passwords root.
            dataSource.keysetData.folderKeys().forEach { entry ->
                folderSyncEngine.sync(
                    FolderLocation(entry.key, dataSource.passwordsPathRoot),
                )
            }
        } catch (e: Throwable) {
            // A failure in the download or in any sync skips the remaining folders; it is logged
            // and not rethrown.
            Logger.error(e, "Unable to refresh keyset and folder files")
        }
    }

    override fun initialize() {
        // In GlobalScope the job is tied to no caller scope and keeps running until onDestroy
        // cancels it.
        longPollJob = GlobalScope.launch(ioDispatcher) {
            longPollOnCursor()
        }
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        getCachedCursorJob = GlobalScope.launch(ioDispatcher) {
            getCachedCursor()
        }
    }

    override fun launch() {
        viewHost.transitionTo {
            ViewAllItemsScreen()
        }
    }

    override fun onDestroy() {
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
        getCachedCursorJob.cancel()
        longPollJob.cancel()
    }
}
