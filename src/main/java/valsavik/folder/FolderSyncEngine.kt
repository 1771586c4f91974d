/*
 * By default, sync does nothing except return isFolderLocal's answer for the location.
 */
package valsavik.folder

/**
 * The folder sync engine as the inventory coordinator names it: sync downloads a folder, merges it
 * with the local copy and uploads the merge when the server copy is stale.
 */
interface FolderSyncEngine : FolderCheckSource {
    suspend fun sync(folderLocation: FolderLocation): Boolean = isFolderLocal(folderLocation)
}
