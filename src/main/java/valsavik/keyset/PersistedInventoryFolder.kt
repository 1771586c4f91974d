/*
 * Stored form of one inventory folder: identifier, main-folder flag, format version and items,
 * keeping unknown fields.
 */
package valsavik.keyset

import java.util.UUID

data class PersistedInventoryFolder(
    val identifier: UUID,
    val isMainFolder: Boolean = true,
    val version: Int = 1,
    val items: List<PersistedInventoryItem>,
    override val unknownFields: Map<String, Any> = mapOf()
) : ExtensibleData()
