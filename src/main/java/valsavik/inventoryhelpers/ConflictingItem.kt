/*
 * Flattens the items of every folder and stops at the first match. The item itself is skipped by
 * identifier, and deleted items never count as conflicts.
 */
package valsavik.inventoryhelpers

import valsavik.folder.InventoryFolder
import valsavik.folder.InventoryItem

/**
 * True when another stored item has the same website and username as [item].
 */
fun hasConflictingItem(folders: List<InventoryFolder>, item: InventoryItem): Boolean =
    folders.flatMap { it.items }.any {
        it.identifier != item.identifier && !it.deleted && it.site == item.site && it.username == item.username
    }
