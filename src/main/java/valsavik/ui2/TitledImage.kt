/*
 * Builds the avatar state for a titled site entry.
 */
package valsavik.ui2

import android.content.Context
import valsavik.avatar.AvatarViewState

/**
 * A site's logo is the drawable named by imageName; without one the avatar shows the title's
 * initials.
 */
fun createTitledImage(context: Context, title: String?, imageName: String?): AvatarViewState {
    // getIdentifier gives 0 for a name with no drawable, and takeIf turns that 0 into null.
    val drawableResId = imageName
        ?.let { context.resources.getIdentifier(it, "drawable", context.packageName) }
        ?.takeIf { it != 0 }
    return AvatarViewState(displayName = title, drawableResId = drawableResId)
}
