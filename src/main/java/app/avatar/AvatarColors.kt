/*
 * Provides a composition local holding a DigColors palette whose default is DigThemeHolder's dark
 * palette, and captures both light and dark palettes when the file loads.
 */
package app.avatar

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

private val LocalAvatarColors: ProvidableCompositionLocal<DigColors> =
  compositionLocalOf { DigThemeHolder.current.dark() }

private val lightColors: DigColors = DigThemeHolder.current.light()
private val darkColors: DigColors = DigThemeHolder.current.dark()

public val localAvatarColors: ProvidableCompositionLocal<DigColors>
  get() = LocalAvatarColors
