/*
 * Routes each changed file name to one of two refresh paths. Names ending in the keyset identifier
 * end the metrics session and then re-download keyset data. Any other name triggers a check of the
 * keyset's main folder. Credentials, paths and keyset data are read from the local data source at
 * each use.
 */
package valsavik.inventory.sync

import valsavik.logging.Logger
import valsavik.analytics.SessionUploader
import valsavik.folder.FolderCheckSource
import valsavik.folder.FolderLocation
import valsavik.keyset.KeysetData
import io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory.InventoryDataSourceLocal
import io.valt.valtandroid.keyset.KeysetRepo
import java.util.UUID

class RealFileUpdater(
    private val dataSource: InventoryDataSourceLocal,
    private val clientMetricsReporter: SessionUploader,
    private val folderSyncEngine: FolderCheckSource,
    private val keysetRepo: KeysetRepo
) : FileUpdater {
    override suspend fun processUpdatesFor(files: List<String>) {
        for (file in files) {
            Logger.debug("file update: $file keyset: ${dataSource.keysetData}")
            if (file.endsWithKeysetIdentifier(dataSource.keysetIdentifier)) {
                clientMetricsReporter.deleteSession(
                    dataSource.authToken,
                    dataSource.keysetIdentifier
                )
                // The session is deleted before the keyset download starts.
                downloadKeysetUpdate()
            } else {
                // Every non-matching name repeats this same folder check.
                downloadUpdatedFolder(dataSource.keysetData)
            }
        }
    }

    private suspend fun downloadUpdatedFolder(keyset: KeysetData) {
        Logger.info("Downloading shared folder")
        val passwordPathsFolderLocation =
            FolderLocation(checkNotNull(keyset.mainFolderIdentifier), dataSource.passwordsPathRoot)
        val folderSyncSuccess = folderSyncEngine.isFolderLocal(passwordPathsFolderLocation)
        // A false result is only logged, and the loop goes on.
        if (!folderSyncSuccess) {
            Logger.error(Exception("Download of shared folder update failed"))
        }
    }

    private suspend fun downloadKeysetUpdate() {
        Logger.info("Downloading updated keyset data")
        keysetRepo.downloadRemoteKeysetUpdate(
            dataSource.authToken,
            dataSource.passwordsPathRoot, dataSource.userKey, dataSource.keysetIdentifier
        )
    }

    private fun String.endsWithKeysetIdentifier(folderId: UUID): Boolean {
        // UUID.toString yields lowercase hex, so ignoreCase also lets uppercase file names match.
        return this.endsWith(folderId.toString(), ignoreCase = true)
    }
}
