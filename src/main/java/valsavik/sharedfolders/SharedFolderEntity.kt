/*
 * Holds one row of passwords_shared_info_table, which the DAO's insert adapter writes and its
 * folder queries read back.
 */
package valsavik.sharedfolders

import java.util.UUID

public data class SharedFolderEntity(
  public final val folderId: UUID,
  public final val sharedFolderId: String,
  public final val name: String,
  public final val keyVersion: Long,
)
