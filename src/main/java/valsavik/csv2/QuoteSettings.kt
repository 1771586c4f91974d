package valsavik.csv2

/**
 * Settings related to quote characters
 */
class QuoteSettings {
    /** what to use as the quote character when quoting is enabled */
    var quoteChar: Char = '"'
    /** when to use quoting */
    var quoteMode: QuoteMode = QuoteMode.CANONICAL
}
