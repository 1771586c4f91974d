/*
 * Defines the light and dark colour palettes, the accessors the avatar and its defaults read from
 * them, and DigThemeState, which holds both palettes and the typography. DigColors keeps its
 * colours private, so every read goes through an accessor function. The Typography extensions map
 * size names onto label styles.
 */
package app.avatar

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/**
 * The design system's palette: the colours the avatar and its defaults read.
 */
@Immutable
class DigColors(
    val isDarkMode: Boolean,
    private val text: Color,
    private val border: Color,
    private val background: Color,
    private val disabledText: Color,
    private val disabledSurface: Color,
    private val opacity: Color,
) {
    fun standardTextColor(): Color = text
    fun standardBorderColor(): Color = border
    fun standardBackgroundColor(): Color = background
    /**
     * The names cross over: disabledBackground returns the disabled surface colour, and
     * disabledContent returns the disabled text colour.
     */
    fun disabledBackground(): Color = disabledSurface
    fun disabledContent(): Color = disabledText
    fun opacity1Value(): Color = opacity
}

fun opacity(colors: DigColors): Color = colors.opacity1

fun standardStateColors(colors: DigColors): StateColors = colors.standard()

fun StateColors.enabled(): Color = text

/**
 * The theme the holder starts with: both palettes and the typography.
 */
class DigThemeState(
    private val lightColors: DigColors = DigColors(
        isDarkMode = false,
        text = Color(0xFF1E1919),
        border = Color(0x3D1E1919),
        background = Color(0xFFF7F5F2),
        disabledText = Color(0x7A1E1919),
        disabledSurface = Color(0x141E1919),
        opacity = Color(0x141E1919),
    ),
    private val darkColors: DigColors = DigColors(
        isDarkMode = true,
        text = Color(0xFFF7F5F2),
        border = Color(0x3DF7F5F2),
        background = Color(0xFF1E1919),
        disabledText = Color(0x7AF7F5F2),
        disabledSurface = Color(0x14F7F5F2),
        opacity = Color(0x14F7F5F2),
    ),
    private val typography: Typography = Typography(),
) {
    /**
     * The default dark palette swaps the light palette's text and background values.
     */
    fun light(): DigColors = lightColors
    fun dark(): DigColors = darkColors
    fun getTypography(): Typography = typography
}

fun Typography.smallText(): TextStyle = labelSmall
fun Typography.mediumText(): TextStyle = labelStandard
fun Typography.largeText(): TextStyle = labelLarge
fun Typography.extraLargeText(): TextStyle = labelXLarge
