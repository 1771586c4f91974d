package valsavik.text

/** The text of an input field, read once. */
data class TextValue(val text: String)
