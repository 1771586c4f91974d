/*
 * Declares two suspending yes/no checks on a folder location, one also given wrapper data.
 */
package valsavik.folder

interface FolderCheckSource {
    suspend fun isFolderInside(folderLocation: FolderLocation, folderWrapperData: FolderWrapperData): Boolean

    suspend fun isFolderLocal(folderLocation: FolderLocation): Boolean
}
