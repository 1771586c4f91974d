/*
 * Builds a two-row CSV with csvWriter and hands its bytes to RealExportFileWriter, which writes
 * them into a temporary exports folder. The test checks the file's fixed name, its folder and its
 * exact text, then checks that deleteExportDir removes the folder.
 */
package settings

import java.io.ByteArrayOutputStream
import java.nio.file.Files
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import valsavik.csv.csvWriter
import valsavik.export.RealExportFileWriter

/** The export CSV is written into the exports folder and the purge removes the folder. */
class ExportFileTest {
    @Test
    fun theCsvIsWrittenQuotedWhereNeededAndPurged() {
        val exportDir = Files.createTempDirectory("cache").toFile().resolve("exports")
        val csv = ByteArrayOutputStream()
        csvWriter().open(csv) {
            writeRow(listOf("title", "website", "login", "password", "notes"))
            // The password's comma and quotes make the writer quote that field and double each
            // inner quote. The empty notes field stays bare, and every row ends in CRLF.
            writeRow(listOf("Mail", "mail.example.com", "ada", "p,\"w\"", ""))
        }
        val writer = RealExportFileWriter(exportDir, Dispatchers.Unconfined)

        val file = writer.writeCsv(csv.toByteArray())

        assertEquals("exported_dropbox_accounts.csv", file.name)
        assertEquals(exportDir, file.parentFile)
        assertEquals(
            "title,website,login,password,notes\r\nMail,mail.example.com,ada,\"p,\"\"w\"\"\",\r\n",
            file.readText()
        )
        // The purge removes the exports folder itself, not only the CSV inside it.
        writer.deleteExportDir()
        assertFalse(exportDir.exists())
    }
}
