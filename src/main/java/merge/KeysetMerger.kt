/*
 * Three-way merges the key maps of keysets. diffKeysets finds each side's changed or added entries
 * against the base, and mergeKeysets writes one-sided changes into a copy of the base map and
 * settles keys changed on both sides by entry timestamp.
 */
package merge

import valsavik.keyset.KeysetData
import valsavik.keyset.KeysetEntry
import java.util.UUID

object KeysetMerger {

    /**
     * Map entries compare by key and value, so a shared key is reported only when its value
     * differs from base. Keys missing from the modified keyset are not reported, so removals are
     * not carried into the merge.
     */
    fun diffKeysets(modifiedKeysetData: KeysetData, baseKeysetData: KeysetData): MutableMap<UUID, KeysetEntry> {
        val diffMap = mutableMapOf<UUID, KeysetEntry>()
        val beforeKeySet = baseKeysetData.keyMap.keys.toList()
        val afterKeySet = modifiedKeysetData.keyMap.keys.toList()
        val existingKeysToCompare = beforeKeySet.intersect(afterKeySet)
        val addedKeys = afterKeySet.filterNot { it in beforeKeySet }

        existingKeysToCompare.forEach { keyMapKey ->
            val afterEntry = modifiedKeysetData.keyMap.entries.first {
                it.key == keyMapKey
            }
            val beforeEntry = baseKeysetData.keyMap.entries.first {
                it.key == keyMapKey
            }
            if (afterEntry != beforeEntry) {
                diffMap[afterEntry.key] = afterEntry.value
            }
        }
        addedKeys.forEach { keyMapKey ->
            modifiedKeysetData.keyMap.entries.firstOrNull {
                it.key == keyMapKey
            }?.let { addedEntry ->
                diffMap[addedEntry.key] = addedEntry.value
            }
        }
        return diffMap
    }

    /**
     * Merges local and remote changes against the base keyset; on conflicts the newer entry wins.
     **/
    fun mergeKeysets(
        baseKeysetData: KeysetData,
        localKeysetData: KeysetData,
        remoteKeysetData: KeysetData
    ): CanonicalKeysetData {
        // True exactly when either diff is non-empty; every diff entry differs from base, so the
        // merged map then differs from base too.
        var hasChanges = false
        val mergedMap = baseKeysetData.keyMap.toMutableMap()
        val localDiff = diffKeysets(localKeysetData, baseKeysetData)
        val remoteDiff = diffKeysets(remoteKeysetData, baseKeysetData)
        val localKeys = localDiff.keys.toList()
        val remoteKeys = remoteDiff.keys.toList()
        // Keys changed on only one side are copied as they are; keys changed on both sides need
        // the timestamp comparison below.
        val keysToCompare = localKeys.intersect(remoteKeys)
        val addedLocalOnlyKeys = localKeys.filterNot { it in remoteKeys }
        val addedRemoteOnlyKeys = remoteKeys.filterNot { it in localKeys }
        addedLocalOnlyKeys.forEach { keyMapKey ->
            val localEntry = localDiff.entries.first { it.key == keyMapKey }
            mergedMap[localEntry.key] = localEntry.value
            hasChanges = true
        }
        addedRemoteOnlyKeys.forEach { keyMapKey ->
            val remoteEntry = remoteDiff.entries.first { it.key == keyMapKey }
            mergedMap[remoteEntry.key] = remoteEntry.value
            hasChanges = true
        }
        keysToCompare.forEach { keyMapKey ->
            val localEntry = localDiff.entries.first() { it.key == keyMapKey }
            val remoteEntry = remoteDiff.entries.first() { it.key == keyMapKey }
            // Local wins ties: with local and remote both stamped 300 s the local entry is kept,
            // while remote at 301 s would win.
            if (localEntry.value.timestampSeconds >= remoteEntry.value.timestampSeconds) {
                mergedMap[localEntry.key] = localEntry.value
            } else {
                mergedMap[remoteEntry.key] = remoteEntry.value
            }
            hasChanges = true
        }
        return CanonicalKeysetData(
            changed = hasChanges,
            keysetData = baseKeysetData.copy(
                keyMap = mergedMap,
            ),
        )
    }
}
