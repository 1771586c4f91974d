/*
 * Wraps the output stream in a writer using the format's charset, then hands a row writer to the
 * caller's block and closes it afterwards.
 */
package valsavik.csv

import valsavik.csv2.CsvFormat
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.io.PrintWriter

internal class CsvWriter(private val context: CsvFormat) {
    fun writeRows(ops: OutputStream, write: (RowSink) -> Unit) {
        val writer = OutputStreamWriter(ops, context.charset)
        CsvRowWriter(context, PrintWriter(writer)).use(write)
    }

    fun open(ops: OutputStream, write: RowSink.() -> Unit) = writeRows(ops, write)
}
