/*
 * Contract for applying a server-provided shared-folder list locally.
 */
package valsavik.inventory.sync

import valsavik.sharing.SharedFolderInfo

interface SharedFolderUpdater {
    suspend fun processUpdatesFor(passwordsSharedInfoList: List<SharedFolderInfo>)
}
