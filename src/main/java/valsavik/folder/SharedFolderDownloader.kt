/*
 * Contract for obtaining a shared folder's keyset, with failures reported through Result.
 */
package valsavik.folder

import valsavik.keyset.KeysetData
import valsavik.network2.Result
import valsavik.sharing.SharedFolderInfo

interface SharedFolderDownloader {
    suspend fun downloadRemoteSharedFolder(sharedInfo: SharedFolderInfo): Result<KeysetData>
}
