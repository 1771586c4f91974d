package valsavik.text

/** Joins the words of this string with [delimiter] in place of each space, e.g. "a b" gives "a_b". */
fun String.applyDelimiter(delimiter: String): String = replace(" ", delimiter)
