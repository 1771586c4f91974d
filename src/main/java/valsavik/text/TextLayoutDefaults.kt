package valsavik.text

import android.text.Layout
import android.text.TextDirectionHeuristics

/**
 * Default alignment and text direction for text layouts.
 */
internal object TextLayoutDefaults {
    /**
     * ALIGN_NORMAL follows paragraph direction; FIRSTSTRONG_LTR takes it from the first strong
     * character, otherwise left-to-right.
     */
    val defaultAlignment = Layout.Alignment.ALIGN_NORMAL
    val defaultTextDirection = TextDirectionHeuristics.FIRSTSTRONG_LTR
}
