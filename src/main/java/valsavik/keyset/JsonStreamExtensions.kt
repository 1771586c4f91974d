package valsavik.keyset

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

/**
 * Calls block only for fields whose value reads as non-null; the rest are skipped.
 */
fun JsonReader.forEachNonNullField(block: (String) -> Unit) {
    beginObject()
    while (hasNext()) {
        val name = nextName()
        val value = if (hasNext()) {
            peekJson().readJsonValue()
        } else {
            null
        }
        if (value == null) {
            skipValue()
        } else {
            block(name)
        }
    }
    endObject()
}

/**
 * Reads a value from the stream, returning numbers as an Int or Double
 */
fun JsonReader.readNumber(): Any? {
    var res: Any? = readJsonValue()
    // Whole numbers that fit an Int become an Int, everything else a Double
    if (res is Number) {
        val int = res.toInt()
        val dbl = res.toDouble()
        // For example 3.0 becomes Int 3 while 3.5 stays a Double; values beyond Int range stay a
        // Double.
        res = if (dbl != int.toDouble()) dbl else int
    }
    return res
}

// Writes an object: the block writes the known fields, then every
// unknown field is written through anyDelegate.
fun <D : ExtensibleData> JsonWriter.writeDelegatedMap(
    item: D,
    anyDelegate: JsonAdapter<Any>,
    block: () -> Unit
) {
    // Unknown fields are written after the known ones, so a known name repeated in unknownFields
    // appears twice.
    beginObject()
    block()
    for ((key, value) in item.unknownFields) {
        name(key)
        anyDelegate.toJson(this, value)
    }
    endObject()
}
