/*
 * Declares suspending folder operations, most taking keyset data: location and key checks,
 * revision updates and replacements, moving, saving and deleting. It also exposes a flow of
 * Boolean change values.
 */
package valsavik.folder

import valsavik.keyset.KeysetData
import valsavik.keyset.PersistedInventoryFolder
import kotlinx.coroutines.flow.Flow
import java.util.UUID

interface FolderDataSource {
    suspend fun isFolderAt(keysetData: KeysetData, folderLocation: FolderLocation): Boolean

    suspend fun hasFolderKey(keysetData: KeysetData, folderIdentifier: UUID): Boolean

    suspend fun updateFolderRevision(
        keysetData: KeysetData,
        folderWrapperData: FolderWrapperData,
        newRev: String,
    )

    suspend fun moveFolder(
        keysetData: KeysetData,
        folderLocation: FolderLocation,
        folderData: PersistedInventoryFolder,
    ): Boolean

    /**
     * Unlike the other writes, deletion takes only the identifier and no keyset data.
     */
    suspend fun deleteFolder(folderIdentifier: UUID)

    /**
     * This member alone does not suspend; callers collect the returned Flow to receive change
     * values.
     */
    fun observeFolderChanges(): Flow<Boolean>

    suspend fun saveFolder(
        keysetData: KeysetData,
        folderWrapperData: FolderWrapperData,
    )

    suspend fun replaceFolderRevision(
        keysetData: KeysetData,
        folderWrapperData: FolderWrapperData,
        newRev: String,
    )
}
