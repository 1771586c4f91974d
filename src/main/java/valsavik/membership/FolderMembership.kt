/*
 * Scans every item of every folder and stops at the first hit. It compares identifiers with ==,
 * and otherwise asks the new item's isSameInventoryLogin about the stored item. An empty folder
 * list gives false.
 */
package valsavik.membership

import valsavik.folder.InventoryFolder
import valsavik.folder.InventoryItem
import valsavik.folder.isSameInventoryLogin

/**
 * Tells whether saving an item would replace an entry already in the folders, by the same rule
 * as the update use case: the same identifier, or the same site and username.
 */
object FolderMembership {

    fun containsItem(folders: List<InventoryFolder>, item: InventoryItem): Boolean =
        folders.any { folder ->
            folder.items.any { it.identifier == item.identifier || item.isSameInventoryLogin(it) }
        }
}
