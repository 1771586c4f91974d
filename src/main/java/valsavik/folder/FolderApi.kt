/*
 * Reads and writes a folder's bytes by identifier and path root, reporting revisions or failures
 * as result values.
 */
package valsavik.folder

import com.dropbox.core.v2.files.WriteMode
import java.util.UUID

interface FolderApi {
    suspend fun fetchFolder(
        folderIdentifier: UUID,
        pathRoot: String
    ): FolderContentResult

    suspend fun saveFolder(
        folderWrapperData: FolderWrapperData,
        pathRoot: String,
        writeMode: WriteMode
    ): FolderRevisionResult
}
