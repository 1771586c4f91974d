/*
 * Declares suspending remote file operations, each taking an auth token and a path root and
 * returning a Result. They cover listing with cursor continuation, fetching the latest cursor,
 * longpolling, downloading and uploading with a write mode.
 */
package sharing.remote

import com.dropbox.core.v2.files.ListFolderLongpollResult
import com.dropbox.core.v2.files.WriteMode
import valsavik.prompts.ShareFolderResult
import valsavik.sharing.LatestCursorResult
import valsavik.sharing.FolderSharingResult

interface RemoteFilesApi {
    suspend fun listFolderContinue(authToken: String, pathRoot: String, cursor: String): valsavik.network2.Result<FolderSharingResult>

    suspend fun listFolderGetLatestCursor(authToken: String, pathRoot: String, path: String): valsavik.network2.Result<LatestCursorResult>

    /**
     * Waits on the given cursor and reports whether the listing has changed.
     */
    suspend fun listFolderLongpoll(authToken: String, pathRoot: String, cursor: String): valsavik.network2.Result<ListFolderLongpollResult>

    /**
     * On success, returns the file's metadata together with its bytes.
     */
    suspend fun download(authToken: String, pathRoot: String, filename: String): valsavik.network2.Result<DownloadResponse>

    suspend fun listFolders(authToken: String, pathRoot: String): valsavik.network2.Result<FolderSharingResult>

    suspend fun upload(authToken: String, pathRoot: String, toPath: String, fileContents: ByteArray,
                       mode: WriteMode): valsavik.network2.Result<ShareFolderResult>
}
