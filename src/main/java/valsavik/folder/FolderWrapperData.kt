/*
 * Pairs a persisted folder with an optional key version and an optional string-keyed map of
 * encrypted keys.
 */
package valsavik.folder

import valsavik.keyset.PersistedInventoryFolder
import io.valt.valtandroid.models.EncryptedKey

data class FolderWrapperData(
    val folderData: PersistedInventoryFolder,
    val keyVersion: Long?,
    val encryptedKeysMap: Map<String, EncryptedKey>?,
)
