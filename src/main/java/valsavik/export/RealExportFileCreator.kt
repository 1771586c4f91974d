package valsavik.export

import valsavik.csv.csvWriter
import valsavik.folder.InventoryItem
import valsavik.format.isCardItem
import java.io.ByteArrayOutputStream
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class RealExportFileCreator(
    private val exportFileWriter: ExportFileWriter,
    private val ioDispatcher: CoroutineDispatcher,
) : ExportFileCreator {
    /**
     * The whole CSV is held in memory on ioDispatcher, then written in one call.
     */
    override suspend fun exportToCSVFile(inventoryItems: List<InventoryItem>): File =
        withContext(ioDispatcher) {
            val csvData = buildCsv(inventoryItems)
            // Decode the CSV bytes to a string and encode them again before writing
            val csvBytes = String(csvData.toByteArray(), Charsets.UTF_8).toByteArray()

            exportFileWriter.writeCsv(csvBytes)
        }

    /** Build and return the complete CSV as a byte stream */
    private fun buildCsv(inventoryItems: List<InventoryItem>): ByteArrayOutputStream {
        // Cards are exported in the same file as Passwords, but they have separate
        // fields, so we need to check the items to be exported.
        val areCards = inventoryItems.any { isCardItem(it) }
        val csvOutput = ByteArrayOutputStream()
        // The header width matches every row: 5 columns for passwords only, 10 once any item is a
        // card.
        val fieldList = if (areCards) ExportFields.allFields else ExportFields.accountFields
        // This will append the records to the buffer of the [csvOutput] stream
        csvWriter().open(csvOutput) {
            writeRow(fieldList)
            // Rows keep input order; an empty list still gives a header-only file.
            inventoryItems.forEach { writeRow(it.buildExportRow(areCards)) }
        }
        return csvOutput
    }

    /**
     * Returns exactly as many values as the chosen header, in the same order; null optional fields
     * become empty strings.
     */
    private fun InventoryItem.buildExportRow(areCards: Boolean): List<String> {
        // When exporting just passwords, all entries have the same data
        if (!areCards) {
            return listOf(
                title,
                site ?: "",
                username ?: "",
                password,
                notes ?: ""
            )
        }

        // When exporting cards, we need to check if the items are cards, and only export
        // the relevant data for each row.
        val isCard = isCardItem(this)
        // A card reuses title, password, expiry and username for the card columns, e.g.
        // "","","","",notes,card,title,password,expiry,username.
        return listOf(
            // General password fields
            if (isCard) "" else title,
            if (isCard) "" else site ?: "",
            if (isCard) "" else username ?: "",
            if (isCard) "" else password,
            notes ?: "",
            // Value of the type column
            if (isCard) ExportFields.cardTypeName else ExportFields.accountTypeName,
            // Card data
            if (isCard) title else "",
            if (isCard) password else "",
            if (isCard) expiry ?: "" else "",
            if (isCard) username ?: "" else "",
        )
    }

    /**
     * Deletion runs in the background, so files may still exist when this returns.
     */
    override fun purge() = exportFileWriter.deleteExportDir()
}
