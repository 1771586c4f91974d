package valsavik.drawable2

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import valsavik.geometry.Size
import valsavik.geometry.Sizes
import valsavik.lazy.Lazy
import valsavik.lazy.LazyFactory
import valsavik.lazy.LazyMode

/** Returns the [intrinsic size][intrinsicSize] of the Drawable as a packed [Size]. */
fun Drawable.getIntrinsicSize(): Long = intrinsicSize()

/**
 * Returns the intrinsic size of the drawable, or an unspecified size when either intrinsic
 * dimension is negative.
 */
internal fun Drawable.intrinsicSize(): Long =
  when {
    // A negative intrinsic dimension, such as -1 from ColorDrawable, means no size. Zero is kept
    // as a valid size.
    intrinsicWidth >= 0 && intrinsicHeight >= 0 -> Sizes.of(intrinsicWidth, intrinsicHeight)
    else -> Size.unspecified()
  }

internal fun getMainHandler() = getLazyMainHandler()

private fun getLazyMainHandler() = mainHandlerLazy.value

/**
 * The main-thread Handler is created on first access rather than at load.
 */
private val mainHandlerLazy: Lazy<Handler> = LazyFactory.create(LazyMode.NONE) { createMainHandler() }

private fun createMainHandler() = Handler(Looper.getMainLooper())
