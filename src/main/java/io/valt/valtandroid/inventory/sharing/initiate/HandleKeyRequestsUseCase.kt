/*
 * Answers pending key requests on a shared folder by creating an encrypted folder key for each
 * requesting device. Only the folder's owner acts on them: non-owners and an empty request list
 * get success straight away. The folder must already be registered locally. Its wrapper is then
 * read once, and each request whose device has no encrypted key yet goes to
 * UpdateFolderWithEncryptedKeysUseCase one at a time, stopping at the first failure.
 */
package io.valt.valtandroid.inventory.sharing.initiate

import valsavik.folder.FolderKeyRepository
import merge.checkBlock as runningTestsOnlyInvariant
import valsavik.logging.Logger
import valsavik.sharing.SharedFolderInfo
import valsavik.network2.Result
import valsavik.network2.Result.Failure
import valsavik.network2.Result.Success
import valsavik.sharedfolders.SharedFolderRepository
import io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory.InventoryDataSourceLocal
import java.util.UUID

class HandleKeyRequestsUseCase(
  private val dataSource: InventoryDataSourceLocal,
  private val updateFolderWithEncryptedKeysUseCase: UpdateFolderWithEncryptedKeysUseCase,
  private val sharedFolderDao: SharedFolderRepository,
  private val persistedFolderAccessor: FolderKeyRepository
) {
  suspend operator fun invoke(
    passwordsSharedInfo: SharedFolderInfo,
  ): Result<Unit> {
    val shareDetails = sharedFolderDao.getSharedFolder(passwordsSharedInfo.sharedFolderId)
    // A missing shared folder record also counts as not the owner, because the safe call yields
    // null and null is not true.
    if (shareDetails?.isOwner(dataSource.accountId) != true) {
      return Success(Unit)
    }

    if (passwordsSharedInfo.keyRequests.isEmpty()) {
      return Success(Unit)
    }

    val folderId = UUID.fromString(passwordsSharedInfo.folderId)
    if (!persistedFolderAccessor.isKeyRegistered(dataSource.keysetData, folderId)) {
      return Failure(Throwable("folder is not persisted yet"))
    }

    val folderWrapper =
      persistedFolderAccessor.fetchFolderWrapper(dataSource.keysetData, folderId)

    for (keyRequest in passwordsSharedInfo.keyRequests) {
      // A null encryptedKeysMap means no device is skipped.
      if (folderWrapper.encryptedKeysMap?.containsKey(keyRequest.publicKeyInfo.deviceHid) == true) {
        continue // moving on because we already shared or at least created an encrypted key for this device
      }

      val updateFolderResult = updateFolderWithEncryptedKeysUseCase(
        keysForRecipient = listOf(keyRequest.publicKeyInfo),
        folderKeyData = null,
        sharedFolderPathRoot = passwordsSharedInfo.sharedFolderId,
        newFolderData = folderWrapper.folderData,
        folderIdentifier = folderId
      )

      when (updateFolderResult) {
        is Success -> Logger.log("updateFolderResult succeed with ${keyRequest.publicKeyInfo} ${passwordsSharedInfo.name}")
        is Failure -> {
          runningTestsOnlyInvariant { "updateFolderResult failed with ${keyRequest.publicKeyInfo} ${passwordsSharedInfo.name}" }
          // Requests after this one are not attempted.
          return updateFolderResult
        }
      }
    }

    return Success(Unit)
  }
}
