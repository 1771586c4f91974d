/*
 * Result of saving a folder: a revision string, or the error.
 */
package valsavik.folder

sealed class FolderRevisionResult {
    data class Success(val rev: String) : FolderRevisionResult()
    data class Failure(val throwable: Throwable) : FolderRevisionResult()
}
