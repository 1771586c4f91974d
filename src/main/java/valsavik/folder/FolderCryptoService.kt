/*
 * Encrypts folder data with a keyset into bytes, and decrypts such bytes for a given folder
 * identifier back into folder data.
 */
package valsavik.folder

import valsavik.keyset.KeysetData
import java.util.UUID

interface FolderCryptoService {
    suspend fun encryptFolder(
        keysetData: KeysetData,
        folderWrapperData: FolderWrapperData
    ): ByteArray

    suspend fun decryptFolder(
        folderIdentifier: UUID,
        keysetData: KeysetData,
        encryptedFolderData: ByteArray,
    ): FolderWrapperData
}
