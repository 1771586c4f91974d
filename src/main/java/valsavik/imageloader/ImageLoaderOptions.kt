package valsavik.imageloader

import valsavik.G3.k

/**
 * @property addLastModifiedToFileCacheKey Whether the ImageLoader should add the last-modified time to the
 * disk cache key.
 *
 * @property networkObserverEnabled Whether the ImageLoader should listen for network changes and handle image loading
 * accordingly.
 *
 * @property respectCacheHeaders Whether the ImageLoader should save image response cache headers and use them to
 * determine whether a re-fetch or background refresh is necessary.
 */
class ImageLoaderOptions(
    val addLastModifiedToFileCacheKey: Boolean = true,
    val networkObserverEnabled: Boolean = true,
    val respectCacheHeaders: Boolean = true,
    val bitmapFactoryMaxParallelism: Int = 4,
    val bitmapFactoryExifOrientationPolicy: k = k.RESPECT_PERFORMANCE
)
