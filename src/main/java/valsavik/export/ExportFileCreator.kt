package valsavik.export

import valsavik.folder.InventoryItem
import java.io.File

/**
 * Only exportToCSVFile suspends; purge can be called outside a coroutine.
 */
interface ExportFileCreator {
    /** Create an export file containing all the data in [inventoryItems] and return it */
    suspend fun exportToCSVFile(inventoryItems: List<InventoryItem>): File
    /** Purge all export files */
    fun purge()
}
