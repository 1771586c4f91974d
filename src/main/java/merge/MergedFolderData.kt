/*
 * A merged folder plus flags telling which side, local or remote, lacks merged changes.
 */
package merge

import valsavik.keyset.PersistedInventoryFolder

data class MergedFolderData(
    val isLocalStale: Boolean,
    val isRemoteStale: Boolean,
    val folderData: PersistedInventoryFolder,
)
