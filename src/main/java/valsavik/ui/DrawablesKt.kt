/*
 * Loads drawables by resource id and tints them with a color resource. getTintedDrawable throws
 * RuntimeException when the drawable cannot be found.
 */
@file:JvmName("DrawablesKt")

package valsavik.ui

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat as DrawableTint

public fun getTintedDrawable(context: Context, resId: Int, colorRes: Int): Drawable =
    ContextCompat.getDrawable(context, resId)?.tint(context, colorRes)
        ?: throw RuntimeException("Unable to find drawable with id $resId")

public fun Drawable.tint(
    context: Context,
    colorRes: Int,
): Drawable {
    // Mutating first keeps the tint from spreading to other drawables that share the same constant
    // state.
    return DrawableTint.wrap(this.mutate()).apply {
        DrawableTint.setTint(
            this,
            ContextCompat.getColor(context, colorRes),
        )
    }
}
