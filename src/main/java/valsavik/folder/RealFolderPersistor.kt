/*
 * Keeps folders encrypted on local disk as two files per folder, a working copy and a copy tied to
 * the last known remote revision, and moves folders to and from a remote file store. isFolderAt
 * downloads and decrypts a remote folder, and moveFolder encrypts and uploads a local one. Both
 * return false when an app update is required and throw when a key for the folder is already
 * registered. On success both go through updateFolderRevision, which saves both copies and records
 * the revision. Saving and deleting push true on a state channel that observers read through
 * observeFolderChanges.
 */
package valsavik.folder

import valsavik.analytics.SessionUploader
import valsavik.appversion.updateRequired
import valsavik.channels.StateChannel
import valsavik.encryptedstore.cloudFileName
import valsavik.encryptedstore.jsonFileName
import valsavik.encryptedstore.localFileName
import valsavik.keyset.KeysetData
import valsavik.keyset.PersistedInventoryFolder
import valsavik.logging.Logger
import merge.RunningTestDetector
import valsavik.network2.Result
import valsavik.prompts.ShareFolderResult
import com.dropbox.core.v2.files.WriteMode
import sharing.remote.DownloadResponse
import sharing.remote.RemoteFilesApi
import valsavik.streams.Stream
import valsavik.streams.asStream
import io.valt.valtandroid.data.FileDataSourceLocal
import io.valt.valtandroid.data.authenticated.eligible.EligibleAccountDataSourceLocal
import io.valt.valtandroid.keyset.RemoteRevisionDataSourceLocal
import io.valt.valtandroid.shared.exceptions.NoNetworkException
import java.util.UUID

class RealFolderPersistor(
    dataSource: EligibleAccountDataSourceLocal,
    persistedFolderAccessor: FolderKeyRepository,
    folderEncrypter: FolderCryptoService,
    fileDataSourceLocal: FileDataSourceLocal,
    filesApi: RemoteFilesApi,
    remoteRevisionDataSourceLocal: RemoteRevisionDataSourceLocal,
    clientMetricsReporter: SessionUploader
) : FolderDataSource {

    private val eligibleAccountDataSource: EligibleAccountDataSourceLocal = dataSource
    private val persistedFolderAccessor: FolderKeyRepository = persistedFolderAccessor
    private val folderEncrypter: FolderCryptoService = folderEncrypter
    private val fileDataSource: FileDataSourceLocal = fileDataSourceLocal
    private val filesApi: RemoteFilesApi = filesApi
    private val remoteRevisionDataSource: RemoteRevisionDataSourceLocal = remoteRevisionDataSourceLocal
    private val clientMetricsReporter: SessionUploader = clientMetricsReporter

    // Receives true whenever a folder file is saved locally or deleted.
    private val enabledState = StateChannel(true)
    /**
     * Holds no per-folder detail, so observers only learn that some folder changed and must reload
     * what they need.
     */
    private val enabledFlow: Stream<Boolean> = asStream(enabledState)

    override suspend fun hasFolderKey(keysetData: KeysetData, folderIdentifier: UUID): Boolean {
        return persistedFolderAccessor.isKeyRegistered(keysetData, folderIdentifier)
    }

    /**
     * The working copy is written and observers are notified before replaceFolderRevision writes
     * the revision copy and stores newRev. If that second step throws, the working copy is already
     * saved but the recorded revision is stale.
     */
    override suspend fun updateFolderRevision(keysetData: KeysetData, folderWrapperData: FolderWrapperData, newRev: String) {
        saveFolder(keysetData, folderWrapperData)
        replaceFolderRevision(keysetData, folderWrapperData, newRev)
    }

    override suspend fun isFolderAt(keysetData: KeysetData, folderLocation: FolderLocation): Boolean {
        // Returns before any key lookup or network call, so nothing is downloaded while an update
        // is required.
        if (eligibleAccountDataSource.updateRequired()) {
            Logger.info("[App Update Required] Bootstrapping inventory is disabled")
            return false
        }

        val folderIdentifier = folderLocation.folderIdentifier
        // Throws IllegalStateException instead of returning false when the key is already
        // registered, so callers may only call this for folders not yet known.
        checkIsNotPersisted(keysetData, folderIdentifier)
        val eligAuthToken = eligibleAccountDataSource.authToken
        val pathRoot = folderLocation.pathRoot
        val folderPath = folderIdentifier.jsonFileName()
        when (val doneResult = filesApi.download(eligAuthToken, pathRoot, folderPath)) {
            is Result.Success -> {
                val downloadedFile = RunningTestDetector.requireNotNull<DownloadResponse>(doneResult.value)
                Logger.info("createFromRemote download success")
                val myContentBytes: ByteArray = downloadedFile.output
                val newFolderWrapperData: FolderWrapperData

                try {
                    // Any Throwable from decryption is logged and turned into false, and no local
                    // file is written in that case.
                    newFolderWrapperData = folderEncrypter.decryptFolder(folderIdentifier, keysetData, myContentBytes)
                } catch (t: Throwable) {
                    Logger.error(t, "createFromRemote downloaded folder could not be decrypted")
                    return false
                }

                // The revision from the download metadata becomes the stored remote revision, so a
                // later moveFolder upload of this folder uses update mode against it.
                val rev = downloadedFile.metadata.rev
                updateFolderRevision(keysetData, newFolderWrapperData, rev)
                return true
            }
            is Result.Failure -> if (doneResult.reason !is NoNetworkException) {
                Logger.error(doneResult.reason, "Could not download new folder " + folderLocation.pathRoot)
            }
        }
        return false
    }

    override fun observeFolderChanges(): Stream<Boolean> {
        return enabledFlow
    }

    override suspend fun saveFolder(keysetData: KeysetData, folderWrapperData: FolderWrapperData) {
        Logger.info("Saving local folder")
        // Only the working-copy file name is written here. The revision copy under cloudFileName
        // changes only through replaceFolderRevision.
        val encryptedBytes: ByteArray = folderEncrypter.encryptFolder(keysetData, folderWrapperData)

        val folderData = folderWrapperData.folderData
        val folderIdentifier = folderData.identifier

        val encryptedBytesFileName = folderIdentifier.localFileName()
        fileDataSource.save(encryptedBytesFileName, encryptedBytes)

        enabledState.send(true)
        // Runs after the file is saved and observers are notified, so a failed save leaves the
        // metrics session in place.
        clientMetricsReporter.discardSession(folderIdentifier)
    }

    override suspend fun deleteFolder(folderIdentifier: UUID) {
        Logger.info("deleting folder")

        val folderDataFileName = folderIdentifier.localFileName()
        // Removes the working copy, the revision copy and the stored revision. The later
        // moveFolder then uploads in ADD mode because no revision remains.
        fileDataSource.delete(folderDataFileName)

        val folderRevisionFileName = folderIdentifier.cloudFileName()
        fileDataSource.delete(folderRevisionFileName)

        remoteRevisionDataSource.deleteRemoteRevision(folderIdentifier)

        enabledState.send(true)
    }

    override suspend fun moveFolder(keysetData: KeysetData, folderLocation: FolderLocation, folderData: PersistedInventoryFolder): Boolean {
        if (eligibleAccountDataSource.updateRequired()) {
            Logger.info("[App Update Required] Creating inventory is disabled")
            return false
        }

        val folderIdentifier = folderLocation.folderIdentifier
        // check throws IllegalStateException when the two identifiers differ, before any key
        // lookup or upload.
        check(folderIdentifier == folderData.identifier) { "FolderLocation does not have the same folderIdentifier as the folder data" }
        checkIsNotPersisted(keysetData, folderIdentifier)
        val folderWrapperData = FolderWrapperData(folderData, null, null)

        val currentRevision: String? = remoteRevisionDataSource.getRemoteRevision(folderIdentifier)
        // With no recorded revision the file is only added. Otherwise, under Dropbox update mode,
        // the write succeeds only while the remote file is still at currentRevision.
        val writeMode: WriteMode? = if (currentRevision == null) {
            WriteMode.ADD
        } else {
            WriteMode.update(currentRevision)
        }

        val eligAuthToken: String = eligibleAccountDataSource.authToken
        val pathRoot = folderLocation.pathRoot
        val folderPath = folderIdentifier.jsonFileName()
        val encryptedBytes = folderEncrypter.encryptFolder(keysetData, folderWrapperData)
        // Both branches above assign a value, so writeMode is never null at this point.
        when (val blobResult = filesApi.upload(eligAuthToken, pathRoot, folderPath, encryptedBytes, writeMode!!)) {
            is Result.Success -> {
                val shareFolderResult =
                    RunningTestDetector.requireNotNull<ShareFolderResult>(blobResult.value)
                Logger.info("createFromLocal upload success")
                val rev = shareFolderResult.rev
                // The revision returned by the upload is stored, so the next upload of this folder
                // updates from it.
                updateFolderRevision(keysetData, folderWrapperData, rev)
                return true
            }

            is Result.Failure -> {
                // Unlike isFolderAt, every failure is logged here, including missing network.
                Logger.error(blobResult.reason, "createFromLocal upload failure")
            }
        }

        return false
    }

    /**
     * Unlike saveFolder, this does not notify observers.
     */
    override suspend fun replaceFolderRevision(keysetData: KeysetData, folderWrapperData: FolderWrapperData, newRev: String) {
        // Encrypts the folder again instead of reusing bytes from saveFolder, so
        // updateFolderRevision encrypts each folder twice.
        val encryptedBytes: ByteArray = folderEncrypter.encryptFolder(keysetData, folderWrapperData)
        val folderData = folderWrapperData.folderData
        val folderIdentifier = folderData.identifier
        val encryptedBytesFileName = folderIdentifier.cloudFileName()
        fileDataSource.save(encryptedBytesFileName, encryptedBytes)
        remoteRevisionDataSource.setRemoteRevision(folderIdentifier, newRev)
        clientMetricsReporter.discardSession(folderIdentifier)
    }

    /**
     * Shared guard for isFolderAt and moveFolder. A registered key marks the folder as already
     * present.
     */
    private suspend fun checkIsNotPersisted(keysetData: KeysetData, folderIdentifier: UUID) {
        if (hasFolderKey(keysetData, folderIdentifier)) {
            throw IllegalStateException("Cannot do operation because folder already created")
        }
    }
}
