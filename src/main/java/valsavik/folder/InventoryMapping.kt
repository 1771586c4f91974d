/*
 * Converts between persisted and in-memory inventory items and compares logins by site and
 * username. Reading attaches folder ids and share details supplied by the caller; writing drops
 * them and carries persisted-only field maps over from an existing item, if one is given.
 */
package valsavik.folder

import valsavik.keyset.PersistedInventoryItem
import valsavik.sharedfolders.SharedFolderWithMembers
import java.util.Date
import java.util.UUID

fun PersistedInventoryItem.toInventoryItem(
    parentFolderIds: List<UUID>,
    shareDetails: List<SharedFolderWithMembers>,
): InventoryItem =
    InventoryItem(
        identifier = identifier,
        title = title,
        password = password,
        username = username,
        site = site,
        otp = otp,
        notes = notes,
        timestampSeconds = timestampSeconds,
        createdAtSeconds = createdAtSeconds,
        deleted = deleted,
        type = type,
        expirationMonth = expirationMonth,
        expirationYear = expirationYear,
        parentFolderIds = parentFolderIds,
        shareDetails = shareDetails,
    )

/**
 * With no existing item, the result keeps this item's identifier and gets empty field maps.
 */
fun InventoryItem.toItem(): PersistedInventoryItem = mergeItem(null)

fun InventoryItem.mergeItem(existingItem: PersistedInventoryItem?): PersistedInventoryItem =
    PersistedInventoryItem(
        identifier = existingItem?.identifier ?: identifier,
        title = title,
        password = password,
        username = username,
        site = site,
        otp = otp,
        notes = notes,
        timestampSeconds = timestampSeconds,
        createdAtSeconds = createdAtSeconds ?: Date(),
        deleted = deleted,
        type = type,
        expirationMonth = expirationMonth,
        expirationYear = expirationYear,
        fields = (existingItem?.fields ?: emptyMap()),
        unknownFields = existingItem?.unknownFields ?: emptyMap(),
    )

fun PersistedInventoryItem.isSameLogin(existingItem: PersistedInventoryItem): Boolean =
    isSameSiteAndUsername(site, existingItem.site, username, existingItem.username, existingItem.deleted)

fun InventoryItem.isSameInventoryLogin(existingItem: InventoryItem): Boolean =
    isSameSiteAndUsername(site, existingItem.site, username, existingItem.username, existingItem.deleted)

/**
 * True only when both sites are non-blank and equal, usernames are equal (two nulls count as
 * equal) and the old entry is not deleted; the new entry's deleted flag is ignored.
 */
fun isSameSiteAndUsername(
    newSite: String?,
    oldSite: String?,
    newUsername: String?,
    oldUsername: String?,
    oldDeleted: Boolean,
): Boolean =
    newSite != null && newSite.isNotBlank() && oldSite != null && oldSite.isNotBlank() && newUsername == oldUsername && newSite == oldSite && !oldDeleted
