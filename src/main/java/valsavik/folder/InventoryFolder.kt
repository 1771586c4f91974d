/*
 * Holds a folder's identifier, its items and optional sharing details.
 */
package valsavik.folder

import valsavik.sharedfolders.SharedFolderWithMembers
import java.util.UUID

data class InventoryFolder(
    val identifier: UUID,
    val items: List<InventoryItem>,
    val shareDetail: SharedFolderWithMembers?,
)
