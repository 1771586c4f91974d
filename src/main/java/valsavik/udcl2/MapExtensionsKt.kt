/*
 * Runs applyDelimiter("_") on each map value and keeps the keys. sanitizeValues only delegates to
 * this, and a null map stays null.
 */
package valsavik.udcl2

import valsavik.text.applyDelimiter

public fun sanitizeValues(map: Map<String, String>?): Map<String, String>? = map.replaceValueSpaces

public val Map<String, String>?.replaceValueSpaces: Map<String, String>?
    get() =
        this?.mapValues { it.value.applyDelimiter("_") }
