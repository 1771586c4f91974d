/*
 * Contract for a keyed bitmap cache that looks up, stores with extras and a size, and trims by
 * level.
 */
package valsavik.bitmapcache

import android.graphics.Bitmap
import valsavik.bitmapcache.MemoryCache.CacheKey
import valsavik.bitmapcache.MemoryCache.CachedBitmap

interface BitmapCache {
    fun get2(key: CacheKey): CachedBitmap?
    fun trim(level: Int)

    fun put(key: CacheKey, bitmap: Bitmap, extras: Map<String, Any>, size: Int)
}
