/*
 * Provides avatar colors: when enabled, backgroundColorFor picks the background from
 * backgroundColors using a hash of the name, and when disabled, the disabled colors are used. Each
 * result is wrapped with rememberUpdatedState, so callers keep one State object across
 * recompositions that holds the newest color.
 */
package app.avatar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

class DefaultAvatarColors(
    val backgroundColors: List<Color>,
    val contentColor: Color,
    val disabledBackgroundColor: Color,
    val disabledContentColor: Color,
) : AvatarColorProvider {

    @Composable
    override fun backgroundColor(enabled: Boolean, name: String?): State<Color> {
        val backgroundColor = if (!enabled) {
            disabledBackgroundColor
        } else {
            // Recomputed only when name changes.
            val hash = remember(name) { hashOf(name) }
            backgroundColorFor(hash, backgroundColors)
        }
        return rememberUpdatedState(backgroundColor)
    }

    @Composable
    override fun contentColor(enabled: Boolean): State<Color> {
        val color = if (enabled) contentColor else disabledContentColor
        return rememberUpdatedState(color)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DefaultAvatarColors

        // Sizes are checked first so indexing other.backgroundColors stays in range.
        if (backgroundColors.size != other.backgroundColors.size) return false

        return backgroundColors.mapIndexed { index, value ->
            value == other.backgroundColors[index]
        }.all { it } && contentColor == other.contentColor
    }

    override fun hashCode(): Int {
        var result = contentColor.hashCode()
        // Folds the colors in list order with the 31 multiplier, so reordering the list changes
        // the hash.
        backgroundColors.forEach { result = 31 * result + it.hashCode() }
        return result
    }
}
