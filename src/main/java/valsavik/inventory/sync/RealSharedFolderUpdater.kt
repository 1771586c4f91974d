/*
 * Reconciles local shared-folder state with a list of shared folders received from the server.
 * processUpdatesFor first prunes stored shared folders and access records that are absent from the
 * list. It then updates each listed folder in the repository, handles its key requests and
 * downloads it. A successful download is written as the keyset, then the key transfer is
 * acknowledged remotely and any pending share is cleared. Every keyset write reuses dataSource's
 * auth token, path root, user key and keyset identifier.
 */
package valsavik.inventory.sync

import valsavik.folder.FolderDataSource
import valsavik.folder.SharedFolderDownloader
import valsavik.sharing3.PendingSharesDao
import valsavik.keyset.KeysetData
import valsavik.logging.Logger
import valsavik.network2.Result
import valsavik.sharedfolders.SharedFolderRepository
import valsavik.sharedfolders.SharedFolderWithMembers
import valsavik.sharedfolders.SharingAccessDao
import valsavik.sharing.SharedFolderInfo
import sharing.remote.SharingDataSource
import timber.log.Timber
import io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory.InventoryDataSourceLocal
import io.valt.valtandroid.db.sharedFolder.SharedFolderRepo
import io.valt.valtandroid.inventory.sharing.initiate.HandleKeyRequestsUseCase
import io.valt.valtandroid.keyset.KeysetRepo
import java.util.UUID

/**
 * Fetches shared folders and sends to handleKeyRequestUseCase to process key requests
 */
internal class RealSharedFolderUpdater(
    val dataSource: InventoryDataSourceLocal,
    val folderPersistor: FolderDataSource,
    val sharedFolderDownloader: SharedFolderDownloader,
    val keysetRepo: KeysetRepo,
    val sharedFolderDao: SharedFolderRepository,
    val sharingAccessDao: SharingAccessDao,
    val sharingDataSourceRemote: SharingDataSource,
    val sharedFolderRepo: SharedFolderRepo,
    val pendingSharesDao: PendingSharesDao,
    val handleKeyRequestsUseCase: HandleKeyRequestsUseCase,
) : SharedFolderUpdater {

    override suspend fun processUpdatesFor(passwordsSharedInfoList: List<SharedFolderInfo>) {
        // Pruning runs before the loop, so stale folders are gone before any listed folder is
        // written.
        removeDanglingMembership(passwordsSharedInfoList)
        for (passwordsSharedInfo in passwordsSharedInfoList) {
            sharedFolderRepo.update(passwordsSharedInfo)
            // A failed key-request step is only logged; the download below still runs for this
            // folder.
            handleKeyRequestsUseCase.invoke(passwordsSharedInfo).let { handleKeyRequestsResult->
                when(handleKeyRequestsResult){
                    is Result.Failure ->
                        Logger.log("handleKeyRequestsResult failed")
                    else -> Unit
                }
            }
            downloadSharedFolder(passwordsSharedInfo)
        }
    }

    suspend fun downloadSharedFolder(
        passwordsSharedInfo: SharedFolderInfo,
    ): Boolean {
        Timber.i("download shared folder: ${dataSource.keysetData.keyMap.keys}")
        // throws if the folder uuid is malformed
        UUID.fromString(passwordsSharedInfo.folderId)

        val sharedFolderResult = sharedFolderDownloader.downloadRemoteSharedFolder(passwordsSharedInfo)

        Timber.d("downloadRemoteSharedFolder: $sharedFolderResult")

        when (sharedFolderResult) {
            is Result.Success -> {
                // The downloaded keyset is passed to keysetRepo as the full keyset, not merged
                // with dataSource.keysetData here.
                val updatedKeySet: KeysetData = sharedFolderResult.value
                Timber.d("update keyset for : $sharedFolderResult")
                keysetRepo.update(
                    dataSource.authToken,
                    dataSource.passwordsPathRoot,
                    dataSource.userKey,
                    dataSource.keysetIdentifier,
                    updatedKeySet,
                )
            }
            is Result.Failure -> {
                Timber.e(sharedFolderResult.reason)
                // Returning here skips the acknowledgement and pending-share cleanup;
                // processUpdatesFor ignores this Boolean.
                return false
            }
        }
        // The acknowledgement is sent only after the keyset write above.
        sharingDataSourceRemote.ackKeyTransferred(
            dataSource.authToken,
            passwordsSharedInfo.sharedFolderId,
        )

        val pendingShare = pendingSharesDao.fetch(passwordsSharedInfo.sharedFolderId)

        // The pending share is deleted only when one exists for this shared folder id.
        if (pendingShare != null) {
            pendingSharesDao.delete(passwordsSharedInfo.sharedFolderId)
        }
        return true
    }

    suspend fun removeDanglingFolder(sharedFolder: SharedFolderWithMembers) {
        val folderIdToDelete = sharedFolder.sharedFolderEntity.folderId
        // The copy leaves the current keyMap untouched; keys are folder ids, and removing an
        // absent id changes nothing.
        val mutableMap = dataSource.keysetData.keyMap.toMutableMap()
        mutableMap.remove(folderIdToDelete)
        // remove from keymap
        keysetRepo.update(
            dataSource.authToken,
            dataSource.passwordsPathRoot,
            dataSource.userKey,
            dataSource.keysetIdentifier,
            dataSource.keysetData.copy(keyMap = mutableMap),
        )
        // The local folder is deleted only after its key has been dropped from the keyset.
        folderPersistor.deleteFolder(folderIdToDelete)
    }

    suspend fun removeDanglingMembership(passwordsSharedInfoList: List<SharedFolderInfo>) {
        val sharedPasswordsIds = passwordsSharedInfoList.map { it.sharedFolderId }
        val dbSharedFolderIds = sharedFolderDao.getSharedFolders().map { it.sharedFolderEntity.sharedFolderId }
        // List subtraction removes every id that appears in the server list, e.g. stored [A, B, C]
        // minus received [B] leaves [A, C].
        val sharedFoldersToDelete = dbSharedFolderIds - sharedPasswordsIds
        sharedFoldersToDelete.forEach { folderIdToRemove ->
            dataSource.fetchSharedFolder(folderIdToRemove)?.let { sharedFolderWithMembers ->
                removeDanglingFolder(sharedFolderWithMembers)
            }
            sharedFolderDao.removeSharedFolder(folderIdToRemove)
        }

        // Access records are pruned against the same server list, independently of the
        // shared-folder rows.
        val dbSharedAccessIds = sharingAccessDao.getAll().map { it.sharedFolderId }
        (dbSharedAccessIds - sharedPasswordsIds).forEach { folderIdToRemove ->
            sharingAccessDao.delete(folderIdToRemove)
        }
    }
}
