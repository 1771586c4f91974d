package valsavik.folder

import com.dropbox.core.v2.files.WriteMode
import timber.log.Timber
import valsavik.analytics.AnalyticsReporter
import valsavik.analytics.SessionUploader
import valsavik.appversion.updateRequired
import valsavik.keyset.PersistedInventoryFolder
import valsavik.keyset.PersistedInventoryItem
import valsavik.keyset.KeysetData
import merge.FolderMerger
import merge.MergedFolderData
import merge.RemoteFolderData
import valsavik.network2.Result
import valsavik.sharedfolders.SharedFolderRepository
import io.valt.valtandroid.data.authenticated.eligible.enrolled.DeviceEnrolledDataSourceLocal
import io.valt.valtandroid.keyset.RemoteRevisionDataSourceLocal
import java.util.Date
import java.util.UUID

class RealFolderSyncEngine(
    private val dataSource: DeviceEnrolledDataSourceLocal,
    private val persistedFolderAccessor: FolderKeyRepository,
    private val folderPersistor: FolderDataSource,
    private val folderEncrypter: FolderCryptoService,
    private val remoteRevisionDataSourceLocal: RemoteRevisionDataSourceLocal,
    private val clientMetricsReporter: SessionUploader,
    private val analyticsReporter: AnalyticsReporter,
    private val syncRemoteStore: FolderApi,
    private val sharedFolderDao: SharedFolderRepository
) : FolderSyncEngine {
    /**
     * @return true if the folder was successfully updated, false otherwise
     */
    override suspend fun isFolderInside(folderLocation: FolderLocation, folderWrapperData: FolderWrapperData): Boolean {
        // The location and the folder data must name the same folder; a mismatch throws
        // IllegalStateException before anything is saved.
        check(folderLocation.folderIdentifier == folderWrapperData.folderData.identifier) {
            "FolderLocation.folderIdentifier must match the identifier for the folderWrapperData.folderData"
        }

        // When an app update is required, both local saves and uploads are skipped and the call
        // returns false.
        if (dataSource.updateRequired()) {
            Timber.i("[App Update Required] Updating inventory is disabled")
            return false
        }

        val folderIdentifier = folderWrapperData.folderData.identifier
        val keysetData = dataSource.keysetData
        checkIsPersisted(keysetData, folderIdentifier)

        // Save the pending changes to disk
        analyticsReporter.setUserProperties(mapOf("PasswordCount" to folderWrapperData.folderData.items.size))
        // The folder is saved locally before the upload, so local edits survive a failed upload
        // and are included in a later merge.
        folderPersistor.saveFolder(keysetData = dataSource.keysetData, folderWrapperData)

        val existingRemoteRevision = remoteRevisionDataSourceLocal.getRemoteRevision(folderIdentifier)

        // With a known remote revision the upload is conditional on that revision, so a newer
        // remote copy produces a conflict instead of being overwritten; with none, the other write
        // mode from WriteMode is used.
        val writeMode = if (existingRemoteRevision != null) {
            WriteMode.update(existingRemoteRevision)
        } else {
            WriteMode.ADD
        }
        // upload file to the remote store
        val revisionResult = syncRemoteStore.saveFolder(
            folderWrapperData = folderWrapperData,
            pathRoot = folderLocation.pathRoot,
            writeMode = writeMode
        )

        return when (revisionResult) {
            is FolderRevisionResult.Success -> {
                folderPersistor.replaceFolderRevision(dataSource.keysetData, folderWrapperData, revisionResult.rev)
                true
            }
            is FolderRevisionResult.Failure -> {
                // Only a failure whose message is exactly "conflict" switches to download and
                // merge; any other failure returns false with the folder still saved locally but
                // not uploaded.
                when (revisionResult.throwable.message) {
                    "conflict" -> {
                        Timber.i("UploadConflict on ${folderLocation.folderIdentifier}, changing to download/merge mode.")
                        isFolderLocal(folderLocation)
                    }
                    else -> {
                        false
                    }
                }
            }
        }
    }

    /**
     * This fetches the remote persisted folder data, merges it with the local and updated each if there is a diff.
     * Uploads the new remote folder data if it has changed. Stores the revision locally
     */
    override suspend fun isFolderLocal(folderLocation: FolderLocation): Boolean {
        if (dataSource.updateRequired()) {
            Timber.i("[App Update Required] Updating inventory from remote is disabled")
            return false
        }

        // Download remote folder data
        val keysetData = dataSource.keysetData
        val folderIdentifier = folderLocation.folderIdentifier
        checkIsPersisted(keysetData, folderIdentifier)
        val localFolderWrapperData = persistedFolderAccessor.loadFolderWrapper(keysetData, folderIdentifier)
        val revisionRemoteFolderWrapperData = refreshPersistedRemoteFolderData(folderLocation) ?: return false

        // Merge local and remote folder data
        val mergeResult = getMergedFolderData(revisionRemoteFolderWrapperData.folderData, localFolderWrapperData.folderData, emptySet())
        return when {
            // When neither side is stale the folders already match, so nothing is saved, uploaded
            // or propagated and the call counts as success.
            !mergeResult.isRemoteStale && !mergeResult.isLocalStale -> true
            else -> {
                // Overwrite the local folder data with the merged version. Write the updated merged version to remote folder
                val mergedFolderData = mergeResult.folderData
                val result = uploadMergedFolderData(folderLocation, mergedFolderData, revisionRemoteFolderWrapperData)

                when (result) {
                    is Result.Failure -> false
                    else -> {
                        // propagateChangesToOtherFolders checks containsOriginatingItem() before adding an item to any folder.
                        propagateChangesToOtherFolders(mergedFolderData)
                        true
                    }
                }
            }
        }
    }

    private fun addOriginatingItem(
        propagationFoldersToOriginatingItems: MutableMap<UUID, MutableSet<PersistedInventoryItem>>,
        folder: PersistedInventoryFolder,
        originatingItem: PersistedInventoryItem
    ) {
        if (!propagationFoldersToOriginatingItems.containsKey(folder.identifier)) {
            propagationFoldersToOriginatingItems[folder.identifier] = mutableSetOf()
        }
        // The set was created just above, so the error branch cannot run; an item already in the
        // set is not added twice.
        propagationFoldersToOriginatingItems[folder.identifier]?.add(originatingItem) ?: error("Required value was null.")
    }

    private suspend fun checkIsPersisted(keysetData: KeysetData, folderIdentifier: UUID) {
        // Throws IllegalStateException when the folder's key is not registered for this keyset.
        check(persistedFolderAccessor.isKeyRegistered(keysetData, folderIdentifier)) {
            "Cannot do operation because folder is not persisted"
        }
    }

    /**
     * Merges the remote folder data with the local folder data, relative to the base folder data.
     */
    private suspend fun getMergedFolderData(
        remoteFolderData: PersistedInventoryFolder,
        baseFolderData: PersistedInventoryFolder,
        foreignItems: Set<PersistedInventoryItem>
    ): MergedFolderData {
        val keysetData = dataSource.keysetData
        // The local side of the merge is reloaded here rather than taken from the caller, so edits
        // saved after the caller loaded its copy are included.
        val localFolderWrapperData = persistedFolderAccessor.refreshFolderWrapper(
            keysetData = keysetData,
            folderIdentifier = remoteFolderData.identifier
        )

        val mergedFolderData = FolderMerger.mergeFolders(
            baseFolderData = baseFolderData,
            localFolderData = localFolderWrapperData.folderData,
            remoteFolderData = RemoteFolderData(remoteFolderData, foreignItems)
        )

        val message = when {
            mergedFolderData.isLocalStale || mergedFolderData.isRemoteStale -> {
                "Difference in folders [isLocalState:${mergedFolderData.isLocalStale}] [isRemoteStale:${mergedFolderData.isRemoteStale}]"
            }
            else -> {
                "Local and Remote folders match"
            }
        }
        Timber.i(message)
        return mergedFolderData
    }

    private fun containsOriginatingItem(
        persistedFolder: PersistedInventoryFolder,
        originatingItem: PersistedInventoryItem,
        originatingFolderIsMainFolder: Boolean
    ): Boolean {
        // An item matches by identifier; a copy marked deleted counts only when the originating
        // folder is the main folder, so changes from other folders do not bring back items deleted
        // elsewhere.
        return persistedFolder.items.any { persistedInventoryItem: PersistedInventoryItem ->
            persistedInventoryItem.identifier == originatingItem.identifier &&
                (originatingFolderIsMainFolder || !persistedInventoryItem.deleted)
        }
    }

    /**
     * Fetches all persisted folders and compares all of their items to the passed in folder's items.
     * If the passed in folder's items match the identifiers of any other folder's items, update those in the other
     * folders.
     *
     * If the folder from which we are propagating is the main folder, items are also propagated to folders
     * whose copy of the item is deleted.
     *
     * @return true if all folders were successfully updated, false otherwise
     */
    private suspend fun propagateChangesToOtherFolders(originatingFolderData: PersistedInventoryFolder): Boolean {
        val persistedFolders = persistedFolderAccessor.fetchPersistedFolders(dataSource.keysetData)
            .filter { persistedFolder: PersistedInventoryFolder -> persistedFolder.identifier != originatingFolderData.identifier }
        val foldersToPropagateTo = mutableMapOf<UUID, MutableSet<PersistedInventoryItem>>()
        originatingFolderData.items.forEach { originatingItem: PersistedInventoryItem ->
            persistedFolders.filter { persistedFolder: PersistedInventoryFolder ->
                containsOriginatingItem(
                    persistedFolder,
                    originatingItem,
                    originatingFolderData.isMainFolder
                )
            }
                .forEach { persistedFolder: PersistedInventoryFolder ->
                    addOriginatingItem(foldersToPropagateTo, persistedFolder, originatingItem)
                }
        }
        return propagateItems(foldersToPropagateTo)
    }

    /**
     * Notify other folders that items have been added and update them.
     *
     * @return true if all folders were successfully updated, false otherwise
     */
    private suspend fun propagateItems(foldersToPropagateTo: Map<UUID, Set<PersistedInventoryItem>>): Boolean {
        var didAllUploadsSuccessfully = true
        // Every folder is tried even after one upload fails, so a single failure does not stop
        // propagation to the rest; the result is false if any upload failed.
        foldersToPropagateTo.keys.forEach { identifier: UUID ->
            val originatingItems = foldersToPropagateTo[identifier]
            val remoteFolder = persistedFolderAccessor.loadFolderWrapper(dataSource.keysetData, identifier)

            if (originatingItems != null) {
                // The stored folder serves as both base and local, and the originating items
                // arrive as foreign items, so the merge decides whether those items change this
                // folder at all.
                val mergeResult = getMergedFolderData(remoteFolder.folderData, remoteFolder.folderData, originatingItems)
                if (mergeResult.isRemoteStale || mergeResult.isLocalStale) {
                    val sharedFolderEntity = sharedFolderDao.findFolder(identifier.toString())?.sharedFolderEntity
                    // Shared folders are uploaded under their shared folder id; every other folder
                    // goes under the passwords path root.
                    val parentPath = sharedFolderEntity?.sharedFolderId ?: dataSource.passwordsPathRoot
                    val folderLocation = FolderLocation(folderIdentifier = identifier, pathRoot = parentPath)
                    val result = uploadMergedFolderData(folderLocation, mergeResult.folderData, remoteFolder)
                    if (result is Result.Failure) {
                        didAllUploadsSuccessfully = false
                    }
                }
            }
        }
        return didAllUploadsSuccessfully
    }

    private suspend fun refreshPersistedRemoteFolderData(folderLocation: FolderLocation): FolderWrapperData? =
        when (val folderResult = syncRemoteStore.fetchFolder(folderLocation.folderIdentifier, folderLocation.pathRoot)) {
            is FolderContentResult.Failure -> {
                null
            }
            is FolderContentResult.Success -> {
                // A folder that cannot be decrypted is logged and treated like a failed fetch, so
                // its revision is not stored.
                runCatching {
                    folderEncrypter.decryptFolder(
                        folderIdentifier = folderLocation.folderIdentifier,
                        keysetData = dataSource.keysetData,
                        encryptedFolderData = folderResult.folderBytes
                    )
                }.fold(
                    onSuccess = { folderWrapperData: FolderWrapperData ->
                        folderPersistor.replaceFolderRevision(dataSource.keysetData, folderWrapperData, folderResult.rev)
                        folderWrapperData
                    },
                    onFailure = {
                        Timber.w(it, "notifyRemoteUpdate downloaded folder could not be decrypted")
                        null
                    }
                )
            }
        }

    private suspend fun uploadMergedFolderData(
        folderLocation: FolderLocation,
        mergedFolderData: PersistedInventoryFolder,
        downloadedRemoteFolderWrapperData: FolderWrapperData
    ): Result<Unit> {
        val identifier = mergedFolderData.identifier

        // The key version and encrypted keys map come from the downloaded remote wrapper, so the
        // merged folder is written with the remote copy's key material.
        val newMergedFolderWrapper = FolderWrapperData(mergedFolderData, downloadedRemoteFolderWrapperData.keyVersion, downloadedRemoteFolderWrapperData.encryptedKeysMap)
        val keysetData = dataSource.keysetData
        // Overwrite the local folder data with the merged version.
        folderPersistor.saveFolder(keysetData, newMergedFolderWrapper)

        // Report the most recent item change of the merged folder
        val mostRecentItem: PersistedInventoryItem? = mergedFolderData.items.maxByOrNull { persistedInventoryItem: PersistedInventoryItem ->
            persistedInventoryItem.timestampSeconds
        }
        if (mostRecentItem != null) {
            val mostRecentChange: Date = mostRecentItem.timestampSeconds
            Timber.i("mostRecentChange: $mostRecentChange")
            // The session upload is bounded by the newest item timestamp in the merged folder and
            // is skipped when the folder has no items.
            clientMetricsReporter.uploadSessionUpTo(
                authToken = dataSource.authToken,
                identifier = identifier,
                payloadMaxTimestamp = mostRecentChange
            )
        }

        val localRevision = remoteRevisionDataSourceLocal.getRemoteRevision(identifier)
        // When a stored revision exists, the write mode uses it; refreshPersistedRemoteFolderData
        // has just set it to the downloaded revision. With none, the other write mode is used.
        val writeMode = if (localRevision != null) {
            WriteMode.update(localRevision)
        } else {
            WriteMode.ADD
        }

        // Overwrite the latest remote folder with the merged version
        Timber.i("Uploading canonical folder data")
        val revisionResult = syncRemoteStore.saveFolder(
            folderWrapperData = newMergedFolderWrapper,
            pathRoot = folderLocation.pathRoot,
            writeMode = writeMode
        )
        // A "conflict" failure is retried by downloading and merging again, which can upload once
        // more; each round reads the latest remote revision, so the recursion stops once an upload
        // wins or any step fails.
        return when (revisionResult) {
            is FolderRevisionResult.Failure -> {
                when (revisionResult.throwable.message) {
                    "conflict" -> {
                        Timber.i("UploadConflict on ${folderLocation.folderIdentifier}, changing to download/merge mode.")
                        // The conflict path reports only success or failure; the original
                        // exception is replaced by a bare Exception, so callers cannot tell a
                        // failed re-merge from other errors.
                        if (isFolderLocal(folderLocation)) Result.Success(Unit) else Result.Failure(Exception())
                    }
                    else -> Result.Failure(revisionResult.throwable)
                }
            }
            is FolderRevisionResult.Success -> {
                Timber.i("Canonical folder upload success")
                // The new revision is stored only after a successful upload, so the next
                // conditional write checks against this revision.
                remoteRevisionDataSourceLocal.setRemoteRevision(identifier, revisionResult.rev)
                Result.Success(Unit)
            }
        }
    }
}
