package valsavik.keyset

import valsavik.ib.h
import valsavik.ib.k
import valsavik.ib.p

/**
 * Calls block only for fields whose value reads as non-null; the rest are skipped.
 */
fun k.forEachNonNullField(block: (String) -> Unit) {
    C()
    while (k()) {
        val name = P0()
        val value = if (k()) {
            A().H()
        } else {
            null
        }
        if (value == null) {
            o()
        } else {
            block(name)
        }
    }
    y()
}

/**
 * Reads a value from the stream, returning numbers as an Int or Double
 */
fun k.readNumber(): Any? {
    var res: Any? = H()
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
fun <D : ExtensibleData> p.writeDelegatedMap(
    item: D,
    anyDelegate: h<Any>,
    block: () -> Unit
) {
    // Unknown fields are written after the known ones, so a known name repeated in unknownFields
    // appears twice.
    b()
    block()
    for ((key, value) in item.unknownFields) {
        o(key)
        anyDelegate.g(this, value)
    }
    m()
}
