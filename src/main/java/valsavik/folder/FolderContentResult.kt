/*
 * Result of fetching a folder: raw bytes with their revision, or the error.
 */
package valsavik.folder

sealed class FolderContentResult {
    data class Failure(val throwable: Throwable) : FolderContentResult()

    data class Success(val folderBytes: ByteArray, val rev: String) : FolderContentResult()
}
