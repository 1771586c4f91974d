/*
 * A remote folder snapshot with foreign items that may supersede its items by timestamp.
 */
package merge

import valsavik.keyset.PersistedInventoryFolder
import valsavik.keyset.PersistedInventoryItem

data class RemoteFolderData(
    val remoteFolderData: PersistedInventoryFolder,
    val foreignItems: Set<PersistedInventoryItem>
)
