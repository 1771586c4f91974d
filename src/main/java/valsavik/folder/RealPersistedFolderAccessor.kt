package valsavik.folder

import timber.log.Timber
import valsavik.keyset.KeysetData
import valsavik.encryptedstore.cloudFileName
import valsavik.encryptedstore.localFileName
import io.valt.valtandroid.data.FileDataSourceLocal
import java.util.UUID

/**
 * Loads local or remote folder wrapper data from storage.
 */
class RealPersistedFolderAccessor(    val fileDataSourceLocal: FileDataSourceLocal,
    val folderEncrypter: FolderCryptoService): FolderKeyRepository {

    /**
     * Check whether both the local and the remote folder wrappers can be loaded.
     *
     * @param keysetData Keyset container to decrypt wrapped folder
     * @param folderIdentifier Identifier for accessing folder data
     */
    override suspend fun isKeyRegistered(keysetData: KeysetData, folderIdentifier: UUID): Boolean {
        // The folder counts as not persisted when either load fails
        return try {
            // Load the local wrapper first
            this.refreshFolderWrapper(keysetData, folderIdentifier = folderIdentifier)
            // Nested so the log says which copy failed: an outer failure means the local file, an
            // inner one means the remote file.
            try {
                // Then load the remote wrapper
                this.loadFolderWrapper(keysetData, folderIdentifier = folderIdentifier)
                // Both copies are fully read and decrypted only to test them; the results are
                // discarded.
                return true
            } catch (ex: Throwable) {
                Timber.i(ex, "Remote folder is not persisted " + "[" + ex.message + "]")
                return false
            }
        } catch (ex: Throwable) {
            // Every Throwable, including a missing file, a bad key or bad JSON, becomes false
            // instead of being thrown.
            Timber.i("Local folder is not persisted " + "[" + ex.message + "]")
            return false
        }
    }

    /**
     * Fetch the local folder wrapper, failing if the folder is not persisted.
     *
     * @param keysetData Keyset container to decrypt wrapped folder
     * @param folderIdentifier UUID for this folder
     * @return Folder wrapper data
     */
    override suspend fun fetchFolderWrapper(keysetData: KeysetData, folderIdentifier: UUID): FolderWrapperData {
        // Check persisted so it throws if not
        if (!isKeyRegistered(keysetData, folderIdentifier)) {
            // The underlying cause was only logged, so callers see this one generic error for any
            // load failure.
            throw IllegalStateException("Cannot do operation because folder is not persisted")
        }
        // The local copy is loaded again after the check, so a file changed in between can still
        // fail here.
        return this.refreshFolderWrapper(keysetData = keysetData, folderIdentifier = folderIdentifier)
    }

    /**
     * Load the remote folder wrapper.
     *
     * @param keysetData Keyset container to decrypt wrapped folder
     * @param folderIdentifier UUID for this folder
     * @return Folder wrapper data
     */
    override suspend fun loadFolderWrapper(keysetData: KeysetData, folderIdentifier: UUID): FolderWrapperData {
        // Remote and local copies differ only in the file path; both are decrypted with the same
        // keyset.
        return this.loadFolder(keysetData, folderIdentifier = folderIdentifier, folderFile = folderIdentifier.cloudFileName())
    }

    /**
     * Load the local folder wrapper.
     *
     * @param keysetData Keyset container to decrypt wrapped folder
     * @param folderIdentifier UUID for this folder
     * @return Folder wrapper data
     */
    override suspend fun refreshFolderWrapper(keysetData: KeysetData, folderIdentifier: UUID): FolderWrapperData {
        return this.loadFolder(keysetData, folderIdentifier = folderIdentifier, folderFile = folderIdentifier.localFileName())
    }

    /**
     * Read a folder wrapper file from storage and decrypt it.
     *
     * @return Folder wrapper data
     */
    suspend fun loadFolder(keysetData: KeysetData, folderIdentifier: UUID, folderFile: String): FolderWrapperData {
        // A missing file surfaces as IllegalStateException before any decryption is attempted.
        val bytes = checkNotNull(fileDataSourceLocal.getFileBytes(folderFile))
        try {
            return folderEncrypter.decryptFolder(folderIdentifier = folderIdentifier, keysetData = keysetData, encryptedFolderData = bytes)
        } catch (ex: Throwable) {
            // Decryption failures are logged and rethrown unchanged, so callers still receive the
            // original exception type.
            Timber.e(ex)
            throw ex
        }
    }
}
