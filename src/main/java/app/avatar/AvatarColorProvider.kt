/*
 * Defines how avatars get their background and content colors, which can change with the enabled
 * state and, for the background, a name.
 */
package app.avatar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

interface AvatarColorProvider {
    @Composable
    fun backgroundColor(enabled: Boolean, name: String?): State<Color>

    @Composable
    fun contentColor(enabled: Boolean): State<Color>
}
