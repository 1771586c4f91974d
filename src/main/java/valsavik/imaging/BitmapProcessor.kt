package valsavik.imaging

import android.graphics.Bitmap
import valsavik.imagesize.BitmapSize

/**
 * An interface for an object that will process bitmaps
 */
interface BitmapProcessor {
    /**
     * Returns null when no output bitmap is produced; callers must handle that.
     */
    suspend fun process(input: Bitmap, size: BitmapSize): Bitmap?
    fun getKey(): String
}
