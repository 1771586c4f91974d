/*
 * Converts the folders reachable from a keyset into local folder and item models. Each fetch first
 * loads every readable folder through fetchPersistedFolders. Flattened item lists drop duplicate
 * identifiers and deleted items. Each item then gets the identifiers of all folders that hold it
 * and the matching shared-folder records. Single lookups scan the full list, and first throws
 * NoSuchElementException when nothing matches.
 */
package valsavik.folder

import valsavik.keyset.KeysetData
import valsavik.keyset.PersistedInventoryFolder
import valsavik.keyset.PersistedInventoryItem
import valsavik.sharedfolders.SharedFolderRepository
import java.util.UUID

private suspend fun PersistedInventoryFolder.asLocal(
    persistedFolders: List<PersistedInventoryFolder>,
    sharedFolderDao: SharedFolderRepository
): InventoryFolder {
    // Folder membership is computed against all persisted folders, so an item stored in two
    // folders lists both.
    val items = items.map { it.asLocalItem(persistedFolders, sharedFolderDao) }
    // Share details are looked up by the string form of the folder identifier.
    val shareDetail = sharedFolderDao.findFolder(identifier.toString())
    return InventoryFolder(
        identifier,
        items,
        shareDetail
    )
}

suspend fun PersistedInventoryItem.asLocalItem(
    folders: List<PersistedInventoryFolder>,
    sharedFolderDao: SharedFolderRepository?,
): InventoryItem {
    // Folders are matched by item identifier rather than by object; for example, an item present
    // in folders A and B yields [A, B].
    val folderIds = folders.filter { folder -> folder.containsItem(this) }.map {
        it.identifier
    }
    // A null repository gives an empty list; otherwise every shared folder is loaded for each
    // item, and only those whose folderId is in folderIds are kept.
    val sharedFolders = sharedFolderDao?.getSharedFolders()?.filter { folderIds.contains(it.sharedFolderEntity.folderId) } ?: emptyList()
    return toInventoryItem(folderIds, sharedFolders)
}

fun PersistedInventoryFolder.containsItem(persistedInventoryItem: PersistedInventoryItem) = items.any { it.identifier == persistedInventoryItem.identifier }

suspend fun FolderKeyRepository.fetchFolders(keysetData: KeysetData, sharedFolderDao: SharedFolderRepository): List<InventoryFolder> {
    val persistedFolders = fetchPersistedFolders(keysetData)
    return persistedFolders.map { it.asLocal(persistedFolders, sharedFolderDao) }
}

suspend fun FolderKeyRepository.fetchInventory(keysetData: KeysetData, sharedFolderDao: SharedFolderRepository? = null): List<InventoryItem> {
    val persistedFolders = fetchPersistedFolders(keysetData)
    return persistedFolders.flattenItems().map { it.asLocalItem(persistedFolders, sharedFolderDao) }
}

suspend fun FolderKeyRepository.fetchInventoryItem(
    keysetData: KeysetData,
    itemIdentifier: UUID,
    sharedFolderDao: SharedFolderRepository
): InventoryItem {
    val persistedFolders = fetchPersistedFolders(keysetData)
    return persistedFolders.flattenItems().first { it.identifier == itemIdentifier }.asLocalItem(persistedFolders, sharedFolderDao)
}

suspend fun FolderKeyRepository.fetchPersistedFolder(
    keysetData: KeysetData,
    folderIdentifier: UUID
): PersistedInventoryFolder {
    return fetchPersistedFolders(keysetData).first { it.identifier == folderIdentifier }
}

suspend fun FolderKeyRepository.fetchPersistedFolders(keysetData: KeysetData): List<PersistedInventoryFolder> {
    val folderList = mutableListOf<PersistedInventoryFolder>()
    // There is one fetch per key, and a folder whose fetch throws is left out, so the result can
    // be shorter than keyMap.
    for (folderIdentifier in keysetData.keyMap.keys) {
        try {
            val wrapper = fetchFolderWrapper(keysetData, folderIdentifier)
            val folder = wrapper.folderData
            folderList.add(folder)
        } catch (ignored: Throwable) {
            // skip folders that cannot be fetched or read
        }
    }
    return folderList
}

suspend fun FolderKeyRepository.fetchPersistedInventoryItem(
    keysetData: KeysetData,
    itemIdentifier: UUID
): PersistedInventoryItem {
    return fetchPersistedFolders(keysetData).flattenItems().first { it.identifier == itemIdentifier }
}

/**
 * distinctBy keeps the first copy seen, so the deleted flag of that copy decides whether the item
 * survives.
 */
private fun List<PersistedInventoryFolder>.flattenItems(): List<PersistedInventoryItem> {
    return flatMap { it.items }
        .distinctBy { it.identifier }
        .filter { !it.deleted }
}
