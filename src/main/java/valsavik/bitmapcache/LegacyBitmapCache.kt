/*
 * Keyed bitmap cache contract whose lookup is the index operator, as cache[key], and whose put
 * takes no size.
 */
package valsavik.bitmapcache

import android.graphics.Bitmap
import valsavik.bitmapcache.MemoryCache.CacheKey
import valsavik.bitmapcache.MemoryCache.CachedBitmap

interface LegacyBitmapCache {
    operator fun get(key: CacheKey): CachedBitmap?
    fun trim(level: Int)

    fun put(key: CacheKey, bitmap: Bitmap, extras: Map<String, Any>)
}
