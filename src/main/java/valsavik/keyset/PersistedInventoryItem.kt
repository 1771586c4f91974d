/*
 * Holds one stored vault entry as an immutable data class. Only identifier, title and password
 * must be given; every other field defaults to null, empty, false or the time of construction.
 */
package valsavik.keyset

import io.valt.valtandroid.models.Otp

import java.util.Date
import java.util.UUID

data class PersistedInventoryItem(
    val identifier: UUID,
    val title: String,
    val password: String,
    val username: String? = null,
    val site: String? = null,
    val otp: Otp? = null,
    val notes: String? = null,
    val timestampSeconds: Date = Date(),
    val createdAtSeconds: Date = Date(),
    val deleted: Boolean = false,
    val type: ItemType? = null,
    val expirationMonth: Int? = null,
    val expirationYear: Int? = null,
    val fields: Map<String, String> = mapOf(),
    override val unknownFields: Map<String, Any> = mapOf()
) : ExtensibleData()
