/*
 * Holds one shared DigThemeState in snapshot state, compared by reference for change detection.
 */
package app.avatar

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.referentialEqualityPolicy

internal object DigThemeHolder {
    val current by mutableStateOf(DigThemeState(), referentialEqualityPolicy())
}
