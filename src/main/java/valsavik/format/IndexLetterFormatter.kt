/*
 * Picks the index letter for an item: the uppercased first title character if it is A–Z, otherwise
 * "#".
 */
package valsavik.format

import valsavik.folder.InventoryItem
import java.util.Locale

public object IndexLetterFormatter {
    public fun indexLetter(item: InventoryItem): String {
        if (item.title.isBlank()) {
            return "#"
        }
        val upperCase = item.title.first().toString().uppercase(Locale.ROOT)
        return if (Regex("[A-Z]").matches(upperCase)) upperCase else "#"
    }
}
