/*
 * Checks the three-way merge of one folder and of one keyset. Base is the last common copy, local
 * and remote are the two edited copies, and entries are matched by UUID. Timestamps decide which
 * edit wins, and the stale flags say which side differs from the merged result.
 */
package vault

import merge.FolderMerger
import merge.KeysetMerger
import merge.RemoteFolderData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import valsavik.keyset.KeysetData
import valsavik.keyset.KeysetEntry
import valsavik.keyset.PersistedInventoryFolder
import valsavik.keyset.PersistedInventoryItem
import java.util.Date
import java.util.UUID

class FolderMergerTest {
    private val folderId = UUID.randomUUID()
    private val id = UUID.randomUUID()
    /**
     * Every item defaults to the shared id, so base, local and remote hold versions of one item.
     * Only the title and the timestamp, here Date(at) in milliseconds, differ between them.
     */
    private fun item(title: String, at: Long, itemId: UUID = id) =
        PersistedInventoryItem(itemId, title, "pw", timestampSeconds = Date(at), createdAtSeconds = Date(0))
    private fun folder(vararg items: PersistedInventoryItem) = PersistedInventoryFolder(folderId, items = items.toList())

    @Test
    fun theNewerEditWinsAndTheLosingSideIsStale() {
        val merged = FolderMerger.mergeFolders(
            folder(item("base", 1000)),
            folder(item("local", 2000)),
            RemoteFolderData(folder(item("remote", 3000)), emptySet()),
        )

        // Remote at 3000 beats local at 2000, so local is the side left behind by the merge.
        assertEquals(listOf("remote"), merged.folderData.items.map { it.title })
        assertTrue(merged.isLocalStale)
        assertFalse(merged.isRemoteStale)
    }

    @Test
    fun aTieGoesToLocal() {
        val merged = FolderMerger.mergeFolders(
            folder(item("base", 1000)),
            folder(item("local", 2000)),
            RemoteFolderData(folder(item("remote", 2000)), emptySet()),
        )

        // With equal timestamps of 2000 the local edit is kept, which leaves remote as the side
        // that differs.
        assertEquals(listOf("local"), merged.folderData.items.map { it.title })
        assertTrue(merged.isRemoteStale)
    }

    @Test
    fun eachSidesAdditionIsKeptAndATombstoneTravels() {
        val other = UUID.randomUUID()
        // Remote carries a tombstone: the item is marked deleted with a blank title and stamped
        // 2000, newer than the 1000 that base and local hold.
        val merged = FolderMerger.mergeFolders(
            folder(item("base", 1000)),
            folder(item("base", 1000), item("added", 1500, other)),
            RemoteFolderData(folder(item("base", 2000).copy(title = "", deleted = true)), emptySet()),
        )

        assertEquals(setOf(id, other), merged.folderData.items.map { it.identifier }.toSet())
        assertTrue(merged.folderData.items.first { it.identifier == id }.deleted)
        // Both sides are stale, because local lacks the tombstone and remote lacks the added item.
        assertTrue(merged.isLocalStale)
        assertTrue(merged.isRemoteStale)
    }

    @Test
    fun aKeysetTieGoesToLocalAndANewerRemoteTombstoneWins() {
        val other = UUID.randomUUID()
        val base = KeysetData(mapOf(id to KeysetEntry("base", Date(1000)), other to KeysetEntry("base", Date(1000))), id)
        val local = KeysetData(mapOf(id to KeysetEntry("local", Date(2000)), other to KeysetEntry("base", Date(1000))), id)
        // For id both edits are at 2000, so local wins. For other, the remote tombstone at 3000
        // beats the untouched 1000 on local.
        val remote = KeysetData(mapOf(id to KeysetEntry("remote", Date(2000)), other to KeysetEntry("base", Date(3000), deleted = true)), id)

        val merged = KeysetMerger.mergeKeysets(base, local, remote).keysetData

        assertEquals("local", merged.keyMap.getValue(id).base64SecretKey)
        assertTrue(merged.keyMap.getValue(other).deleted)
    }
}
