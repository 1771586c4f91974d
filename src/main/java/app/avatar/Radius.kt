/*
 * Border radius scale: five Dp sizes and an integer circle value, each defaulting to zero.
 */
package app.avatar

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Immutable
/**
 * DIG border radius scale.
 */
data class Radius(
    val xSmall: Dp = 0.dp,
    val small: Dp = 0.dp,
    val medium: Dp = 0.dp,
    val large: Dp = 0.dp,
    val xLarge: Dp = 0.dp,
    val circle: Int = 0,
)
