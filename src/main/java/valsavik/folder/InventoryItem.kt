/*
 * Models one inventory entry with defaults for optional fields, a case-insensitive search check,
 * and an expiry string derived from month and year.
 */
package valsavik.folder

import valsavik.domain.extractDomain
import valsavik.keyset.ItemType
import valsavik.sharedfolders.SharedFolderWithMembers
import io.valt.valtandroid.models.Otp
import java.util.Date
import java.util.UUID

/**
 * Both date defaults are evaluated at construction, so an item built without them carries the
 * current moment.
 */
data class InventoryItem(
    val identifier: UUID,
    val title: String,
    val password: String,
    val username: String? = null,
    val site: String? = null,
    val otp: Otp? = null,
    val notes: String? = null,
    val timestampSeconds: Date = Date(),
    val createdAtSeconds: Date? = Date(),
    val deleted: Boolean = false,
    val type: ItemType? = null,
    val expirationMonth: Int? = null,
    val expirationYear: Int? = null,
    val parentFolderIds: List<UUID> = emptyList(),
    val shareDetails: List<SharedFolderWithMembers> = emptyList(),
) {
    /**
     * Checks title, username and notes by case-insensitive substring, then the site's extracted
     * domain, returning at the first hit.
     */
    fun matchesSearch(other: String): Boolean {
        if (title.contains(other, ignoreCase = true)) return true
        if (username != null && username.contains(other, ignoreCase = true)) return true
        if (notes != null && notes.contains(other, ignoreCase = true)) return true
        if (site != null) {
            val itemDomain = site.extractDomain()
            if (itemDomain != null) {
                val searchDomain = other.extractDomain()
                // An exact domain match succeeds even when neither string contains the other,
                // provided both sides yield the same domain.
                if (itemDomain == searchDomain) {
                    return true
                }
                // Otherwise the query is matched as a substring of the extracted domain, not of
                // the full site.
                if (itemDomain.contains(other, ignoreCase = true)) return true
            }
        }
        return false
    }

    /**
     * Computed on each read; null unless both month and year are set.
     */
    val expiry: String?
        get() = formatExpiry(expirationMonth, expirationYear)
}
