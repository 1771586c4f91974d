/*
 * A closed set of avatar sizes, each carrying the Dp edge length that Avatar applies with
 * Modifier.size, from 16.dp for XSmall to 80.dp for XLarge.
 */
package app.avatar

import androidx.compose.runtime.Stable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Stable
public sealed class AvatarSize(
  public val value: Dp,
) {
  public object XSmall : AvatarSize(16.dp) {
  }
  public object Small : AvatarSize(24.dp) {
  }
  public object Medium : AvatarSize(32.dp) {
  }
  public object Large : AvatarSize(40.dp) {
  }
  public object XLarge : AvatarSize(80.dp) {
  }

  public companion object
}
