/*
 * Contract for refreshing a shared folder's local state from its info.
 */
package io.valt.valtandroid.db.sharedFolder

import valsavik.network2.Result
import valsavik.sharing.SharedFolderInfo

interface SharedFolderRepo {
    suspend fun update(passwordsSharedInfo: SharedFolderInfo): Result<Unit>
}
