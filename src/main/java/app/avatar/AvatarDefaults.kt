/*
 * Supplies theme-aware defaults for avatars: a background palette and a content color chosen by
 * dark mode, an AvatarColorProvider built from them, and a text style for each AvatarSize. Every
 * default reads DigTheme during composition, so these calls must happen inside a composable.
 * Callers can override any argument of avatarColors.
 */
package app.avatar

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import app.design.resources.FontIds

object AvatarDefaults {

    /**
     * The isDarkMode default is read again on every call, so the palette follows the current theme
     * unless a caller passes a fixed value.
     */
    @Composable
    fun defaultAvatarColors(isDarkMode: Boolean = DigTheme.colors.isDarkMode): List<Color> {
        return if (isDarkMode) {
            AvatarPalette.darkAvatarColors
        } else {
            AvatarPalette.lightAvatarColors
        }
    }

    /**
     * Uses the same dark-mode switch as defaultAvatarColors, so the content color and the palette
     * stay in the same theme.
     */
    @Composable
    fun defaultContentColor(isDarkMode: Boolean = DigTheme.colors.isDarkMode): Color {
        return if (isDarkMode) {
            AvatarPalette.darkContentColor
        } else {
            AvatarPalette.lightContentColor
        }
    }

    /**
     * To pin one mode, pass both defaultAvatarColors(mode) and defaultContentColor(mode); the
     * disabled colors always come from the theme unless they are overridden.
     */
    @Composable
    fun avatarColors(
        backgroundColors: List<Color> = defaultAvatarColors(),
        contentColor: Color = defaultContentColor(),
        disabledBackgroundColor: Color = DigTheme.colors.disabledBackground(),
        disabledContentColor: Color = DigTheme.colors.disabledContent()
    ): AvatarColorProvider {
        return DefaultAvatarColors(
            backgroundColors = backgroundColors,
            contentColor = contentColor,
            disabledBackgroundColor = disabledBackgroundColor,
            disabledContentColor = disabledContentColor
        )
    }

    /**
     * Every branch uses the same medium font family and changes only the base style and size, for
     * example Large is largeText at 14sp and XLarge is extraLargeText at 20sp.
     */
    @Composable
    fun defaultTextStyle(size: AvatarSize): TextStyle {
        return when (size) {
            // XSmall gets 8sp and Small 10sp, both on the small text style so the initials fit
            // narrow avatars.
            AvatarSize.XSmall -> {
                DigTheme.typography.smallText().copy(
                    fontFamily = FontFamily(Font(FontIds.sharpgrotesk_medium)),
                    fontSize = 8.sp
                )
            }

            AvatarSize.Small -> {
                DigTheme.typography.smallText().copy(
                    fontFamily = FontFamily(Font(FontIds.sharpgrotesk_medium)),
                    fontSize = 10.sp
                )
            }

            AvatarSize.Large -> {
                DigTheme.typography.largeText().copy(
                    fontFamily = FontFamily(Font(FontIds.sharpgrotesk_medium)),
                    fontSize = 14.sp
                )
            }

            AvatarSize.XLarge -> {
                DigTheme.typography.extraLargeText().copy(
                    fontFamily = FontFamily(Font(FontIds.sharpgrotesk_medium)),
                    fontSize = 20.sp
                )
            }

            else -> {
                // Any size not matched above falls back to mediumText at 12sp.
                DigTheme.typography.mediumText().copy(
                    fontFamily = FontFamily(Font(FontIds.sharpgrotesk_medium)),
                    fontSize = 12.sp
                )
            }
        }
    }
}
