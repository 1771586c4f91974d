package app.avatar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

/**
 * Colors come back as State so callers can read them during composition and recompose when they
 * change.
 */
interface AvatarColorProvider {
    @Composable
    fun containerColor(isDark: Boolean, label: String): State<Color>

    @Composable
    fun contentColor(isDark: Boolean): State<Color>
}
