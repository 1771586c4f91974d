/*
 * Declares suspending lookups by keyset data and folder identifier: a registration check and three
 * ways to obtain FolderWrapperData, which the interface does not tell apart.
 */
package valsavik.folder

import valsavik.keyset.KeysetData
import java.util.UUID

interface FolderKeyRepository {
    suspend fun isKeyRegistered(keysetData: KeysetData, folderIdentifier: UUID): Boolean

    suspend fun fetchFolderWrapper(keysetData: KeysetData, folderIdentifier: UUID): FolderWrapperData

    suspend fun loadFolderWrapper(keysetData: KeysetData, folderIdentifier: UUID): FolderWrapperData

    suspend fun refreshFolderWrapper(keysetData: KeysetData, folderIdentifier: UUID): FolderWrapperData
}
