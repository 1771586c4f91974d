/*
 * Accepts one row at a time; values may be null.
 */
package valsavik.csv

internal interface RowSink {
    fun writeRow(row: List<Any?>)
}
