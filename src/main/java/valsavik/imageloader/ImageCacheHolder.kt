package valsavik.imageloader

import android.content.Context
import valsavik.H3.a

/**
 * Holds a single shared disk cache instance so that only one is created.
 */
object ImageCacheHolder {
    private var imageCache: a? = null

    /**
     * Synchronized so concurrent first calls build only one cache; later calls return it whatever
     * context is passed.
     */
    @Synchronized
    fun getImageCache(context: Context): a =
        imageCache ?: run {
            val newCache = a.a()
                .c(cacheDirOf(context).resolve("image_cache"))
                .a()
            imageCache = newCache
            newCache
        }
}
