package app.avatar

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

/**
 * Without a provider, the dark palette is the default.
 */
private val LocalAvatarColors: ProvidableCompositionLocal<AvatarPalette> =
  compositionLocalOf { DigThemeHolder.state.dark() }

/**
 * Both palettes are read once when the file loads, not on each composition.
 */
private val lightColors: AvatarPalette = DigThemeHolder.state.light()
private val darkColors: AvatarPalette = DigThemeHolder.state.dark()

public val localAvatarColors: ProvidableCompositionLocal<AvatarPalette>
  get() = LocalAvatarColors
