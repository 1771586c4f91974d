/*
 * Contract for reading, observing, refreshing, saving and removing shared folders with their
 * members. Single-folder lookups return a nullable result, and observeSharedFolders streams list
 * updates as a Flow.
 */
package valsavik.sharedfolders

import kotlinx.coroutines.flow.Flow

interface SharedFolderRepository {
    fun getSharedFolder(sharedFolderId: String): SharedFolderWithMembers?
    fun getSharedFolders(): List<SharedFolderWithMembers>
    fun observeSharedFolders(): Flow<List<SharedFolderWithMembers>>
    fun findFolder(folderId: String): SharedFolderWithMembers?
    fun refreshSharedFolders()
    fun saveSharedFolder(sharedFolderEntity: SharedFolderEntity)
    fun removeSharedFolder(sharedFolderId: String)
}
