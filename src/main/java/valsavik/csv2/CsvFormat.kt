package valsavik.csv2

/**
 * Mutable settings holder; quote is a fixed object, but its fields can still be changed.
 */
class CsvFormat {
    /**
     * The name of the charset the rows are written in. Defaults to UTF-8 and can be set to null.
     */
    var charset: String? = Charsets.UTF_8.name()
    /** Specifies the character that separates column fields, usually comma. */
    var delimiter: Char = ','
    /** An optional string to use for representing a null value, i.e. "NULL" */
    var nullString: String = ""
    /** Specifies the character that separates records, usually a newline. */
    var recordSeparator: String = "\r\n"
    /** If true leading and trailing whitespace is trimmed for all record fields. */
    var allowSurroundingSpaces: Boolean = true
    /** Settings related to quotations */
    val quote: QuoteSettings = QuoteSettings()
}
