package valsavik.export

import valsavik.logging.Logger
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class RealExportFileWriter(
    private val exportDir: File,
    private val ioDispatcher: CoroutineDispatcher,
) : ExportFileWriter {
    override fun deleteExportDir() {
        // Run the recursive delete on a background coroutine
        GlobalScope.launch(ioDispatcher) {
            Logger.log("Purging export directory")
            exportDir.deleteRecursively()
            Logger.log("Finished purging export directory")
        }
    }

    override fun writeCsv(csvData: ByteArray): File {
        if (!exportDir.exists()) exportDir.mkdirs()
        csvFile.run {
            // Ensure no data is left in the file if one exists already
            delete()
            writeBytes(csvData)
            // deleteOnExit only acts on a normal JVM shutdown.
            deleteOnExit()
        }
        return csvFile
    }

    /**
     * A fixed name, so each export replaces the previous file.
     */
    private val csvFile: File
        get() = File(exportDir, "exported_dropbox_accounts.csv")
}
