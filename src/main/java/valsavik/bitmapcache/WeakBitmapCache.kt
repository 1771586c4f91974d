/*
 * Caches bitmaps only through weak references, so an entry never keeps its bitmap alive, and keeps
 * for each key a list of entries ordered from largest size down. get2 and put are synchronized and
 * bump a shared counter that triggers a sweep of cleared references. trim is also synchronized and
 * runs the same sweep at high memory pressure.
 */
package valsavik.bitmapcache

import android.content.ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW
import android.content.ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN
import android.graphics.Bitmap
import valsavik.bitmapcache.MemoryCache.CacheKey
import valsavik.bitmapcache.MemoryCache.CachedBitmap
import java.lang.ref.WeakReference

class WeakBitmapCache : BitmapCache {
    class Entry(val identityHashCode: Int, val bitmapRef: WeakReference<Bitmap>, val extras: Map<String, Any>, val size: Int)

    private val entriesByKey = LinkedHashMap<CacheKey, ArrayList<Entry>>()

    @Synchronized
    override fun get2(key: CacheKey): CachedBitmap? {
        val entriesSameKey = entriesByKey[key] ?: return null
        /**
         * Entries are largest first, so this returns the largest bitmap still reachable; cleared
         * entries are skipped here, not removed.
         */
        val cachedBitmap = entriesSameKey.firstNotNullOfOrNull { entry ->
            entry.bitmapRef.get()?.let { CachedBitmap(it, entry.extras) }
        }
        onPut()
        return cachedBitmap

    }

    @Synchronized
    override fun trim(level: Int) {
        // UI_HIDDEN sits above RUNNING_LOW, so it is excluded explicitly, and a hidden UI alone
        // does not sweep.
        if (level >= TRIM_MEMORY_RUNNING_LOW && level != TRIM_MEMORY_UI_HIDDEN) {
            evictEmptyEntries()
        }
    }

    @Synchronized
    override fun put(key: CacheKey, bitmap: Bitmap, extras: Map<String, Any>, size: Int) {
        val entriesSameKey = entriesByKey.getOrPut(key) { ArrayList() }
        val identityHashCode = System.identityHashCode(bitmap)
        val element = Entry(identityHashCode, WeakReference(bitmap), extras, size)
        var replaced = false
        var index = 0
        // Inserts before the first entry not larger than the new one: sizes [300, 100] plus 200
        // give [300, 200, 100], and a size below all of them is appended.
        for (otherEntry in entriesSameKey) {
            if (size >= otherEntry.size) {
                replaced = true
                // The identity hash is a cheap check before reading the weak reference; the same
                // bitmap at this spot is replaced rather than duplicated.
                if (otherEntry.identityHashCode == identityHashCode && otherEntry.bitmapRef.get() == bitmap) {
                    entriesSameKey[index] = element
                } else {
                    entriesSameKey.add(index, element)
                }
                break
            }

            index++
        }

        if (!replaced) {
            entriesSameKey.add(element)
        }
        onPut()
    }

    private fun evictEmptyEntries() {
        putCount = 0
        val iterator = entriesByKey.values.iterator()
        while (iterator.hasNext()) {
            val entries = iterator.next()
            if (entries.size <= 1) {
                if (entries.firstOrNull()?.bitmapRef?.get() == null) {
                    iterator.remove()
                }
                continue
            }

            var removed = 0
            // Subtracting removed keeps the index on the shifted list: with [cleared, live,
            // cleared], i=2 checks position 1.
            for (i in 0 until entries.size) {
                if (entries[i - removed].bitmapRef.get() == null) {
                    entries.removeAt(i - removed)
                    removed++
                }
            }

            if (entries.isEmpty()) {
                iterator.remove()
            }
        }
    }

    /**
     * Calls see 0 through 10 before the increment, so the eleventh call since the last sweep
     * triggers one, and each sweep resets this to 0.
     */
    private var putCount: Int = 0

    private fun onPut() {
        // Clean up cleared references after every 10 accesses.
        if (putCount++ >= 10) {
            evictEmptyEntries()
        }
    }

    companion object
}
