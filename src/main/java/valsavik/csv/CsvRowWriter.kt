/*
 * Builds one Commons CSV printer from the app's CsvFormat at construction; after that, each
 * writeRow prints one record to the PrintWriter.
 */
package valsavik.csv

import org.apache.commons.csv.CSVFormat
import org.apache.commons.csv.CSVPrinter
import valsavik.csv2.CsvFormat
import valsavik.csv2.QuoteMode
import java.io.Closeable
import java.io.PrintWriter

/**
 * Writes the rows through Commons CSV with the settings of [context]; closing it flushes and closes
 * the writer.
 */
internal class CsvRowWriter(context: CsvFormat, writer: PrintWriter) : RowSink, Closeable {
    private val printer = CSVPrinter(
        writer,
        CSVFormat.Builder.create()
            .setDelimiter(context.delimiter)
            .setQuote(context.quote.quoteChar)
            .setQuoteMode(
                when (context.quote.quoteMode) {
                    // The app's CANONICAL mode maps to Commons MINIMAL, which quotes only the
                    // fields that need it. The when has no else branch, so a new QuoteMode must be
                    // mapped here before the code compiles.
                    QuoteMode.CANONICAL -> org.apache.commons.csv.QuoteMode.MINIMAL
                    QuoteMode.ALL -> org.apache.commons.csv.QuoteMode.ALL
                    QuoteMode.NON_NUMERIC -> org.apache.commons.csv.QuoteMode.NON_NUMERIC
                }
            )
            .setNullString(context.nullString)
            .setRecordSeparator(context.recordSeparator)
            .get()
    )

    override fun writeRow(row: List<Any?>) = printer.printRecord(row)

    /**
     * close(true) flushes first and also closes the PrintWriter that was passed in.
     */
    override fun close() = printer.close(true)
}
