package valsavik.export

import java.io.File

/**
 * Neither method suspends, so callers choose the thread for disk work.
 */
interface ExportFileWriter {
    /** Remove the file from storage so it isn't sitting on the device */
    fun deleteExportDir()
    /** Write the provided [csvData] to disk and return a reference to the file */
    fun writeCsv(csvData: ByteArray): File
}
