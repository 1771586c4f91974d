package valsavik.imageloader

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import valsavik.G3.g
import valsavik.Q3.b
import valsavik.Q3.h
import valsavik.Q3.i
import kotlin.math.roundToInt

/**
 * Utility class for converting [Drawable] objects into [Bitmap] objects based on
 * desired [Bitmap.Config] and size.
 */
object DrawableConverter {
    /**
     * Convert the given [Drawable] into a [Bitmap] with the given [Bitmap.Config]. The given [Drawable]
     * will be drawn either at the given aspect ratio or at the drawable's intrinsic size if neither width
     * nor height are specified.
     */
    fun toBitmap(
        drawable: Drawable,
        config: Bitmap.Config,
        size: i,
        scale: h,
        allowInexactSize: Boolean
    ): Bitmap {
        // The drawable's own bitmap is returned as-is, with no copy, only when it is a
        // BitmapDrawable whose config and size both pass the checks below.
        val samplingNeeded =
            drawable is BitmapDrawable &&
                    isConfigMatching(drawable.bitmap, config) &&
                    isBitmapSizeMatching(allowInexactSize, drawable.bitmap, size, scale)
        if (samplingNeeded) {
            return drawable.bitmap
        }

        // Mutate the drawable before changing its bounds
        val drawableWithMutatedState = drawable.mutate()

        // Determine the dimensions of the resulting bitmap
        var intrinsicWidth =
            if (widthOf(drawableWithMutatedState) > 0)
                // A drawable with no positive intrinsic width or height falls back to 512 pixels
                // on that side.
                widthOf(drawableWithMutatedState)
            else
                512

        var intrinsicHeight =
            if (heightOf(drawableWithMutatedState) > 0)
                heightOf(drawableWithMutatedState)
            else
                512

        // When b.a(size) is true, the drawable's own dimensions are passed as the target;
        // otherwise size is converted with toPx and scale.
        val multiplier =
            g.c(
                intrinsicWidth,
                intrinsicHeight,
                if (b.a(size))
                    intrinsicWidth
                else
                    toPx(size.b(), scale),
                if (b.a(size))
                    intrinsicHeight
                else
                    toPx(size.a(), scale),
                scale
            )

        // Rounds to the nearest pixel, e.g. 512 x 512 with a multiplier of 0.5 gives a 256 x 256
        // bitmap.
        intrinsicWidth = (intrinsicWidth * multiplier).roundToInt()
        intrinsicHeight = (intrinsicHeight * multiplier).roundToInt()

        // Convert the drawable to a bitmap at the determined size
        val bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, effectiveConfig(config))
        // mutate() may return the same instance as the input, so its original bounds are saved
        // here and restored after drawing.
        val oldLeft = drawableWithMutatedState.bounds.left
        val oldTop = drawableWithMutatedState.bounds.top
        val oldRight = drawableWithMutatedState.bounds.right
        val oldBottom = drawableWithMutatedState.bounds.bottom
        drawableWithMutatedState.setBounds(
            0, 0, intrinsicWidth, intrinsicHeight
        )
        drawableWithMutatedState.draw(Canvas(bitmap))
        drawableWithMutatedState.setBounds(
            oldLeft, oldTop, oldRight, oldBottom
        )
        return bitmap
    }

    /**
     * Compares against effectiveConfig(config), not config itself.
     */
    fun isConfigMatching(bitmap: Bitmap, config: Bitmap.Config): Boolean =
        bitmap.config == effectiveConfig(config)

    fun isBitmapSizeMatching(
        allowInexactSize: Boolean,
        bitmap: Bitmap,
        size: i,
        scale: h
    ): Boolean {
        // With allowInexactSize, any bitmap size is accepted, so only the config check decides
        // reuse.
        if (allowInexactSize) {
            return true
        }

        val multiplier =
            g.c(
                bitmap.width,
                bitmap.height,
                if (b.a(size)
                ) bitmap.width
                else toPx(size.b(), scale),
                if (b.a(size)
                ) bitmap.height
                else toPx(size.a(), scale),
                scale
            )
        // Exact equality: any other multiplier means the bitmap would have to be redrawn at a new
        // size.
        return multiplier == 1.0
    }
}
