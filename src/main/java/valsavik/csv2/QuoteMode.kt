package valsavik.csv2

/**
 * Defines when to use quote characters
 */
enum class QuoteMode {
    /** Quote only those fields that CSV requires be quoted. */
    CANONICAL,
    /** Quote every field. */
    ALL,
    /** Quote every field that isn't a number. */
    NON_NUMERIC,
}
