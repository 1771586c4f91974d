package app.avatar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

/**
 * Entry point for reading theme values provided by the nearest composition local.
 */
object DigTheme {

    /**
     * Retrieves the current [Typography] at the call site's position in the hierarchy.
     */
    val typography: Typography
        @Composable
        @ReadOnlyComposable
        get() = LocalTypography.current

    /**
     * Retrieves the current [DigColors] at the call site's position in the hierarchy.
     */
    val colors: DigColors
        /**
         * Read-only, so reading it adds no group to the composition.
         */
        @Composable
        @ReadOnlyComposable
        get() = localAvatarColors.current
}
