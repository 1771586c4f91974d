package valsavik.text

/**
 * The plain text read from an edit field.
 */
data class TextValue(val text: String)
