/*
 * Autofill handling for an app, either the default behavior or an autofill behavior with a
 * package, a filter and a non-empty field map.
 */
package io.valt.valtandroid.autofill

import valsavik.autofill.FieldHint
import valsavik.autofill.ViewNode

sealed class AppBehavior {
    data object DefaultBehavior : AppBehavior()
    data class AutofillBehavior(
        val packageName: String,
        val filter: String,
        val autofillMap: Map<FieldHint, ViewNode>
    ) : AppBehavior() {
        val enabled = true
        init {
            // Throws IllegalStateException on an empty map.
            check(autofillMap.isNotEmpty()) { "Autofill map must have at least one entry" }
        }
    }
}
