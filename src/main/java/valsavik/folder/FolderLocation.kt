/*
 * Pairs a folder identifier with a path root string.
 */
package valsavik.folder

import java.util.UUID

data class FolderLocation(val folderIdentifier: UUID, val pathRoot: String)
