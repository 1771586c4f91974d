/*
 * A function-style interface, called directly with one InventoryItem.
 */
package io.valt.valtandroid.autofill

import valsavik.folder.InventoryItem

interface FillAutofillFieldsBehavior {
    operator fun invoke(item: InventoryItem)
}
