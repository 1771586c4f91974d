/*
 * Unit tests of KeysetMerger.mergeKeysets, a three-way merge of base, local and remote KeysetData
 * keyed by UUID. Each entry carries a secret string and a Date, and the result exposes the merged
 * map plus a changed flag.
 */
package merge

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import valsavik.keyset.KeysetData
import valsavik.keyset.KeysetEntry
import java.util.Date
import java.util.UUID

class KeysetMergerTest {
    private val a = UUID.randomUUID()
    private val b = UUID.randomUUID()

    @Test
    fun mergeTakesEachSidesAdditionsAndTheNewerOfAConflict() {
        val base = KeysetData(mapOf(a to KeysetEntry("base", Date(1000))), a)
        val local = KeysetData(mapOf(a to KeysetEntry("local", Date(3000)), b to KeysetEntry("new", Date(2000))), a)
        val remote = KeysetData(mapOf(a to KeysetEntry("remote", Date(2000))), a)

        // Entry a changed on both sides, and local's 3000 ms date beats remote's 2000 ms, so
        // local's value wins. Entry b exists only locally and is kept, which is why changed is
        // true.
        val merged = KeysetMerger.mergeKeysets(base, local, remote)

        assertTrue(merged.changed)
        assertEquals("local", merged.keysetData.keyMap[a]!!.base64SecretKey)
        assertEquals("new", merged.keysetData.keyMap[b]!!.base64SecretKey)
    }

    @Test
    fun mergeOfUnchangedSidesIsNotAChange() {
        val base = KeysetData(mapOf(a to KeysetEntry("base", Date(1000))), a)
        assertFalse(KeysetMerger.mergeKeysets(base, base, base).changed)
    }
}
