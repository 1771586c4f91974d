/*
 * Starts a share by creating a new shared folder for an email address and moving the given items
 * into it. invoke runs fixed steps in order: the remote create call returns folder and key info,
 * and a freshly generated folder key is added to the user's keyset and uploaded. The items are
 * then moved into a folder rooted at the returned shared folder id, the recipient's keys (when
 * returned) update the folder with encrypted keys, and the shared folder info is stored locally.
 * Each step yields a Result, and the first failure returns at once without this method rolling
 * back earlier steps.
 */
package io.valt.valtandroid.inventory.sharing.initiate

import com.dropbox.core.v2.passwords.SharingMvpCreateErrorException
import timber.log.Timber
import app.crypto2.CryptoService
import valsavik.folder.FolderDataSource
import valsavik.folder.FolderLocation
import valsavik.keyset.KeysetData
import valsavik.keyset.KeysetEntry
import valsavik.keyset.PersistedInventoryFolder
import valsavik.keyset.PersistedInventoryItem
import valsavik.keyset.RawBytes
import merge.RunningTestDetector
import valsavik.network2.Result
import valsavik.sharing.AccessErrorCode
import valsavik.sharing.SharedFolderKeys
import sharing.remote.SharingDataSource
import io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory.InventoryDataSourceLocal
import io.valt.valtandroid.db.sharedFolder.SharedFolderRepo
import io.valt.valtandroid.keyset.KeysetRepo
import java.util.UUID

class CreateInitialSharedFolderUseCase(
    private val dataSource: InventoryDataSourceLocal,
    private val keysetRepo: KeysetRepo,
    private val folderPersistor: FolderDataSource,
    private val cryptographyGenerator: CryptoService,
    private val sharingDataSourceRemote: SharingDataSource,
    private val sharedFolderRepo: SharedFolderRepo,
    private val updateFolderWithEncryptedKeysUseCase: UpdateFolderWithEncryptedKeysUseCase,
) {

    /**
     * Calls mvp_create for the email and only wraps its result, keeping the failure reason.
     */
    private suspend fun createSharedFolderMvp(email: String): Result<SharedFolderKeys> {
        val createShareResult = sharingDataSourceRemote.createMvp(
            authToken = dataSource.authToken,
            email = email,
        )
        Timber.i("call /passwords/sharing/create_mvp to start share")
        return when (createShareResult) {
            is Result.Failure -> {
                Timber.i("/passwords/sharing/create_mvp failed")
                RunningTestDetector.checkBlock { "create failed" }
                Result.Failure(createShareResult.reason)
            }
            is Result.Success -> {
                Timber.i("/passwords/sharing/create_mvp succeeded")
                Result.Success(createShareResult.value)
            }
        }
    }

    /**
     * Moves the folder to a location made of its own identifier and the shared folder id as path
     * root, turning moveFolder's boolean into a Result.
     */
    private suspend fun saveFolderData(
        sharedFolderId: String,
        updatedKeyset: KeysetData,
        newFolderData: PersistedInventoryFolder,
    ): Result<Unit> {
        val folderLocation = FolderLocation(
            folderIdentifier = newFolderData.identifier,
            pathRoot = sharedFolderId,
        )
        val moveFolderSuccess =
            folderPersistor.moveFolder(
                keysetData = updatedKeyset,
                folderLocation = folderLocation,
                folderData = newFolderData,
            )
        Timber.i("Created new folder from local")
        return if (moveFolderSuccess) {
            Timber.i("Create new folder from local succeeded")
            Result.Success(Unit)
        } else {
            Timber.i("Create new folder from local failed")
            Result.Failure(Exception("createFromLocal failed"))
        }
    }

    /**
     * Encodes the key as base64, fetches the current keyset for the user, adds an entry for the
     * new folder id and uploads the whole keyset; a false from update becomes a Failure.
     */
    private suspend fun updateKeyset(newFolderId: UUID, folderKey: RawBytes): Result<Unit> {
        val base64Key = cryptographyGenerator.encodeBase64(folderKey.bytes)
        val keysetEntry = KeysetEntry(base64SecretKey = base64Key)
        val currentKeyset = keysetRepo.fetch(dataSource.userKey, dataSource.keysetIdentifier)
        // Copying into a fresh mutable map leaves currentKeyset's map unchanged; if the id is
        // already present, its entry is replaced.
        val newKeyset = currentKeyset.copy(keyMap = currentKeyset.keyMap.toMutableMap().apply {
            this[newFolderId] = keysetEntry
        })
        val updated = keysetRepo.update(
            authToken = dataSource.authToken,
            pathRoot = dataSource.passwordsPathRoot,
            userKey = dataSource.userKey,
            keysetIdentifier = dataSource.keysetIdentifier,
            keysetData = newKeyset
        )
        Timber.i("Update keyset called")
        return if (!updated) {
            Timber.i("Update keyset failed")
            RunningTestDetector.checkBlock { "Update keyset failed" }
            Result.Failure(Exception("keysetRepo update failed"))
        } else {
            Timber.i("Update keyset succeeded")
            Result.Success(Unit)
        }
    }

    suspend operator fun invoke(email: String, itemsToShare: List<PersistedInventoryItem>): Result<Unit> {

        val createSharedFolderMvpResult = createSharedFolderMvp(email)
        if (createSharedFolderMvpResult is Result.Failure) {
            RunningTestDetector.checkBlock { "createSharedFolder failed" }
            // Only a SharingMvpCreateErrorException with NOT_VERIFIED is turned into an
            // UnverifiedUserException carrying the email, so callers can tell that case apart;
            // every other reason is passed on as is.
            when (val reason = createSharedFolderMvpResult.reason) {
                is SharingMvpCreateErrorException -> {
                    val accessErrorValue = reason.errorValue
                    if (accessErrorValue == AccessErrorCode.NOT_VERIFIED) {
                        return Result.Failure(UnverifiedUserException(email))
                    } else {
                        return Result.Failure(reason)
                    }
                }
                else -> return Result.Failure(reason)
            }
        }

        // Every Failure branch above returns, so only a Success reaches this cast.
        val createSharedFoldersResponse = (createSharedFolderMvpResult as Result.Success).value

        val newSharedFolderInfo = createSharedFoldersResponse.sharedFolderInfo

        // Matches on exact string equality with the requested email and takes the first hit; the
        // result may be null, which skips the encrypted-key step below.
        val keysForMainAccount = createSharedFoldersResponse.keyInfoList.firstOrNull {
            it.member.emailValue == email
        }

        // fromString throws IllegalArgumentException on a malformed id; it is not caught here, so
        // it escapes instead of becoming a Result.Failure.
        val newFolderId = UUID.fromString(newSharedFolderInfo.folderId)

        // The folder key is generated locally; the server response supplies only ids and the
        // recipient's keys.
        val newFolderKey: RawBytes = cryptographyGenerator.generateMasterKey()

        // The keyset must hold the new key before the folder is moved, and any failure stops the
        // flow before anything is written to the folder.
        val updateKeysetResult = updateKeyset(newFolderId, newFolderKey)
        if (updateKeysetResult is Result.Failure) {
            RunningTestDetector.checkBlock { "updateKeyset failed" }
            return Result.Failure(updateKeysetResult.reason)
        }

        val newFolder = PersistedInventoryFolder(
            identifier = newFolderId,
            isMainFolder = false,
            items = itemsToShare,
        )

        val saveFolderDataResult = saveFolderData(
            sharedFolderId = newSharedFolderInfo.sharedFolderId,
            updatedKeyset = dataSource.keysetData,
            newFolderData = newFolder,
        )

        if (saveFolderDataResult is Result.Failure) {
            RunningTestDetector.checkBlock { "saveFolderData failed" }
            return Result.Failure(saveFolderDataResult.reason)
        }

        // When the server returned no key info for this email, the share is still stored and
        // reported as a success.
        if (keysForMainAccount != null) {
            val updateFolderResult = updateFolderWithEncryptedKeysUseCase.invoke(
                keysForRecipient = keysForMainAccount.keys,
                folderKeyData = newFolderKey,
                sharedFolderPathRoot = newSharedFolderInfo.sharedFolderId,
                newFolderData = newFolder,
                folderIdentifier = newFolderId,
            )
            if (updateFolderResult is Result.Failure) {
                RunningTestDetector.checkBlock { "updateFolderResult failed" }
                return Result.Failure(updateFolderResult.reason)
            }
        }

        // Runs only after every earlier step has succeeded; its outcome is not checked, so Success
        // is returned whatever it does.
        sharedFolderRepo.update(newSharedFolderInfo)

        Timber.i("Create share succeeded")

        return Result.Success(Unit)
    }
}
