/*
 * Holds the fixed avatar colors: eight backgrounds for each theme plus one content color per
 * theme, all of which AvatarDefaults selects by dark mode.
 */
package app.avatar

import androidx.compose.ui.graphics.Color

object AvatarPalette {
    private val lightAvatarColor1 = Color(0xFF14C8EB)
    private val darkAvatarColor1 = Color(0xFF007891)
    private val lightAvatarColor2 = Color(0xFFFA551E)
    private val darkAvatarColor2 = Color(0xFF9B0032)
    private val lightAvatarColor3 = Color(0xFFFF8C19)
    private val darkAvatarColor3 = Color(0xFFBE4B0A)
    private val lightAvatarColor4 = Color(0xFFB4DC19)
    private val darkAvatarColor4 = Color(0xFF0F503C)
    private val lightAvatarColor5 = Color(0xFFB4C8E1)
    private val darkAvatarColor5 = Color(0xFF283750)
    private val lightAvatarColor6 = Color(0xFFC8AFF0)
    private val darkAvatarColor6 = Color(0xFF78286E)
    private val lightAvatarColor7 = Color(0xFFFFAFA5)
    private val darkAvatarColor7 = Color(0xFFCD2F7B)
    private val lightAvatarColor8 = Color(0xFFFAD24B)
    private val darkAvatarColor8 = Color(0xFF9B6400)

    /**
     * Entry n in this list and in lightAvatarColors comes from the matching numbered pair above,
     * so a given index points to corresponding colors in both themes.
     */
    val darkAvatarColors: List<Color> = listOf(
        darkAvatarColor1,
        darkAvatarColor2,
        darkAvatarColor3,
        darkAvatarColor4,
        darkAvatarColor5,
        darkAvatarColor6,
        darkAvatarColor7,
        darkAvatarColor8
    )
    val lightAvatarColors: List<Color> = listOf(
        lightAvatarColor1,
        lightAvatarColor2,
        lightAvatarColor3,
        lightAvatarColor4,
        lightAvatarColor5,
        lightAvatarColor6,
        lightAvatarColor7,
        lightAvatarColor8
    )
    /**
     * Each content color is drawn over the backgrounds of its own theme: darkContentColor goes
     * with darkAvatarColors, and lightContentColor goes with lightAvatarColors.
     */
    val darkContentColor = Color(0xFFF7F5F2)
    val lightContentColor = Color(0xFF1E1919)
}
