/*
 * Three-way merges a folder's items. Each side's changes against a common base are found first,
 * then combined into a copy of the base. resolveItems does the per-side diff, with newerItem
 * letting a strictly newer foreign item replace a remote one. mergeFolders applies one-sided
 * changes directly, settles items changed on both sides by timestamp, and flags the side that
 * lacks merged changes.
 */
package merge

import valsavik.keyset.PersistedInventoryFolder
import valsavik.keyset.PersistedInventoryItem
import java.util.Date

object FolderMerger {

    /**
     * Picks the foreign item only when it is strictly newer; with equal timestamps or no foreign
     * item the remote item is kept. For example, remote 100 s vs foreign 200 s gives foreign, and
     * 150 s vs 150 s gives remote.
     */
    fun newerItem(remoteItem: PersistedInventoryItem, foreignItem: PersistedInventoryItem?): PersistedInventoryItem {
        if (foreignItem != null) {
            if (remoteItem.timestampSeconds < foreignItem.timestampSeconds) {
                return foreignItem
            }
        }

        return remoteItem
    }

    /**
     * Returns the items changed or added in the modified folder relative to base, compared by
     * data-class equality after any newer foreign item is swapped in. Items present only in base,
     * that is removed ones, are not reported, so mergeFolders never sees deletions.
     */
    fun resolveItems(
        modifiedFolderData: PersistedInventoryFolder,
        baseFolderData: PersistedInventoryFolder,
        foreignItems: Set<PersistedInventoryItem>
    ): List<PersistedInventoryItem> {
        val resolvedItems = mutableListOf<PersistedInventoryItem>()
        val beforeUUIDSet = baseFolderData.items.map { it.identifier }
        val afterUUIDSet = modifiedFolderData.items.map { it.identifier }
        val existingItemsToCompare = beforeUUIDSet.intersect(afterUUIDSet)
        val addedItems = afterUUIDSet.minus(beforeUUIDSet)
        existingItemsToCompare.forEach { itemUUID ->
            val similarAfterItem = modifiedFolderData.items.first {
                it.identifier == itemUUID
            }
            val foreignItem = foreignItems.firstOrNull {
                it.identifier == itemUUID
            }
            val afterItem = newerItem(similarAfterItem, foreignItem)
            val beforeItem = baseFolderData.items.first {
                it.identifier == itemUUID
            }
            // When a foreign item is newer, the item counts as modified even if the modified
            // folder left it exactly as in base.
            if (afterItem != beforeItem) {
                // Modified
                resolvedItems.add(afterItem)
            }
        }
        addedItems.forEach { itemUUID ->
            val similarAfterItem = modifiedFolderData.items.first {
                it.identifier == itemUUID
            }
            val foreignItem = foreignItems.firstOrNull {
                it.identifier == itemUUID
            }
            val afterItem = newerItem(similarAfterItem, foreignItem)
            // Added
            resolvedItems.add(afterItem)
        }
        return resolvedItems
    }

    /**
     * Merges local and remote item changes against the base folder; on conflicts the newer item wins
     * and the side that lost is marked stale.
     **/
    fun mergeFolders(
        baseFolderData: PersistedInventoryFolder,
        localFolderData: PersistedInventoryFolder, // LOCAL COPY
        remoteFolderData: RemoteFolderData // REMOTE COPY
    ): MergedFolderData {
        var isLocalStale = false
        var isRemoteStale = false
        // Starts from the base items. Each changed item below replaces its base copy by removal
        // and is appended at the end, so unchanged items keep base order ahead of changed ones.
        val mergedItems = baseFolderData.items.toMutableList()
        val localItems = resolveItems(
            modifiedFolderData = localFolderData,
            baseFolderData = baseFolderData,
            foreignItems = emptySet()
        )
        val remoteItems = resolveItems(
            modifiedFolderData = remoteFolderData.remoteFolderData,
            baseFolderData = baseFolderData,
            foreignItems = remoteFolderData.foreignItems
        )
        val localUUIDSet = localItems.map { it.identifier }
        val remoteUUIDSet = remoteItems.map { it.identifier }
        val existingItemsToCompare = localUUIDSet.intersect(remoteUUIDSet)
        val addedLocalOnlyItems = localUUIDSet.minus(remoteUUIDSet)
        val addedRemoteOnlyItems = remoteUUIDSet.minus(localUUIDSet)
        // A change present on only one side means the other side has not seen it yet, so that
        // other side is flagged stale.
        if (addedRemoteOnlyItems.isNotEmpty()) {
            isLocalStale = true
        }
        if (addedLocalOnlyItems.isNotEmpty()) {
            isRemoteStale = true
        }
        addedLocalOnlyItems.forEach { uuid ->
            val localItem = localItems.first { it.identifier == uuid }
            val itemToRemove = baseFolderData.items.firstOrNull { it.identifier == uuid }
            // Keeps the timestamp from moving backwards: a local item stamped 50 s over a base
            // copy stamped 80 s is stored with 80 s, while a new item compares against Date(0) and
            // keeps its own.
            val timestampSeconds = maxOf(localItem.timestampSeconds, itemToRemove?.timestampSeconds ?: Date(0))
            if (itemToRemove != null) {
                mergedItems.remove(itemToRemove)
            }
            mergedItems.add(localItem.copy(timestampSeconds = timestampSeconds))
        }
        addedRemoteOnlyItems.forEach { uuid ->
            val remoteItem = remoteItems.first { it.identifier == uuid }
            val itemToRemove = baseFolderData.items.firstOrNull { it.identifier == uuid }
            val timestampSeconds = maxOf(remoteItem.timestampSeconds, itemToRemove?.timestampSeconds ?: Date(0))
            if (itemToRemove != null) {
                mergedItems.remove(itemToRemove)
            }
            mergedItems.add(remoteItem.copy(timestampSeconds = timestampSeconds))
        }
        existingItemsToCompare.forEach { itemUUID ->
            val localItem = localItems.first() { it.identifier == itemUUID }
            val remoteItem = remoteItems.first() { it.identifier == itemUUID }
            val originalItem = baseFolderData.items.firstOrNull { it.identifier == itemUUID }
            // Both sides changed the item, so the local one wins ties and the losing side is
            // marked stale. Unlike one-sided changes, the winner keeps its own timestamp.
            if (localItem.timestampSeconds >= remoteItem.timestampSeconds) {
                isRemoteStale = true
                if (originalItem != null) {
                    mergedItems.remove(originalItem)
                }
                mergedItems.add(localItem)
            } else {
                isLocalStale = true
                if (originalItem != null) {
                    mergedItems.remove(originalItem)
                }
                mergedItems.add(remoteItem)
            }
        }
        return MergedFolderData(
            isLocalStale = isLocalStale,
            isRemoteStale = isRemoteStale,
            folderData = baseFolderData.copy(
                items = mergedItems,
            )
        )
    }
}
