package valsavik.csv

import valsavik.csv2.CsvFormat

/** A writer with the default settings: comma, CRLF, quotes only where needed, UTF-8. */
internal fun csvWriter(): CsvWriter = CsvWriter(CsvFormat())
