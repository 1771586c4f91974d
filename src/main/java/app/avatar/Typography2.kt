/*
 * Declares the theme's font families and typography defaults. When no value is provided,
 * LocalTypography falls back to createDefaultTypography, which asks the shared DigThemeHolder
 * state for its typography.
 */
package app.avatar

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import app.design.resources.FontIds

val atlasFamily = FontFamily(
    Font(FontIds.atlasgrotesk_regular),
    Font(FontIds.atlasgrotesk_medium, FontWeight.Medium),
)

val sharpFamily = FontFamily(
    Font(FontIds.sharpgrotesk_book, FontWeight.Normal),
    Font(FontIds.sharpgrotesk_medium, FontWeight.Medium),
)

fun createDefaultTypography(): Typography {
    return DigThemeHolder.current.getTypography()
}

fun TextStyle.applyDefaultFamily(default: FontFamily): TextStyle {
    // Keeps an explicit family and fills in the default only when fontFamily is null.
    return if (fontFamily != null) this else copy(fontFamily = default)
}

val LocalTypography: ProvidableCompositionLocal<Typography> = compositionLocalOf { createDefaultTypography() }
