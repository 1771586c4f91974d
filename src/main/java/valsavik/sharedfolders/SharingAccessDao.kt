/*
 * Declares plain reads, a Flow view and suspending writes for SharedFolderRecord rows, with
 * deletes of all rows, of one sharedFolderId, or of one member account within a folder.
 */
package valsavik.sharedfolders

import kotlinx.coroutines.flow.Flow

public interface SharingAccessDao {
  public fun getAll(): List<SharedFolderRecord>

  public fun observeAll(): Flow<List<SharedFolderRecord>>

  public suspend fun insert(sharingAccessEntity: List<SharedFolderRecord>)

  public suspend fun deleteAll()

  public suspend fun delete(sharedFolderId: String)

  public suspend fun deleteMember(sharedFolderId: String, memberAccountId: String)
}
