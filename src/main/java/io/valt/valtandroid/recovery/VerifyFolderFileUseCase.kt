/*
 * Decides whether the device counts as fully enrolled by asking FolderKeyRepository whether a key
 * is registered for the given keyset data and folder identifier, and logs the outcome.
 */
package io.valt.valtandroid.recovery

import valsavik.folder.FolderKeyRepository
import valsavik.keyset.KeysetData
import valsavik.logging.Logger
import java.util.UUID

class VerifyFolderFileUseCase(
    private val persistedFolderAccessor: FolderKeyRepository
) {
    // region Public Interface
    suspend operator fun invoke(keysetData: KeysetData, folderIdentifier: UUID): Boolean {
        Logger.info("Verifying that device has valid main folder file")

        // Check if folder files have been persisted
        val isKeyRegistered = persistedFolderAccessor.isKeyRegistered(
            keysetData = keysetData,
            folderIdentifier = folderIdentifier
        )
        // Only a registered key yields true, and every other answer yields false, so a missing
        // folder file reads the same as an unenrolled device.
        if (isKeyRegistered) {
            Logger.info("Confirmed: Device is fully enrolled")
            return true
        } else {
            Logger.info("Folder files have not been persisted")
            return false
        }
    }
    // endregion
}
