package valsavik.keyset

import java.util.UUID

/**
 * Maps each key identifier to its entry; mainFolderIdentifier may be null.
 */
data class KeysetData(
    val keyMap: Map<UUID, KeysetEntry>,
    val mainFolderIdentifier: UUID?,
    val version: Int = 1,
    override val unknownFields: Map<String, Any> = mapOf()
) : ExtensibleData() {
    /** The entries of the folders still in the keyset (deleted ones left out). */
    fun folderKeys(): Map<UUID, KeysetEntry> = keyMap.filterValues { !it.deleted }
}
