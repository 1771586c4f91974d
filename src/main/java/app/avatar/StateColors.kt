/*
 * Holds a set of theme colors, each kept in its own private Compose snapshot state with
 * referential equality and read through a public getter. A getter read inside composition is
 * tracked by the snapshot system, so changes to the stored state reach readers without replacing
 * the StateColors object.
 */
package app.avatar

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.referentialEqualityPolicy
import androidx.compose.ui.graphics.Color

@Immutable
class StateColors(
    text: Color,
    border: Color,
    borderFaint: Color = border,
    background: Color,
    backgroundFaint: Color = background,
) {
    @Stable
    private val textState = mutableStateOf(text, referentialEqualityPolicy())

    @Stable
    private val borderState = mutableStateOf(border, referentialEqualityPolicy())

    @Stable
    private val borderFaintState = mutableStateOf(borderFaint, referentialEqualityPolicy())

    @Stable
    private val backgroundState = mutableStateOf(background, referentialEqualityPolicy())

    @Stable
    private val backgroundFaintState = mutableStateOf(backgroundFaint, referentialEqualityPolicy())

    @Stable
    val text: Color get() = textState.value

    @Stable
    val background: Color get() = backgroundState.value

    @Stable
    val border: Color get() = borderState.value

    @Stable
    val borderFaint: Color get() = borderFaintState.value

    @Stable
    val backgroundFaint: Color get() = backgroundFaintState.value

    /**
     * Reads each color through its getter, so the text shows the current state values.
     */
    override fun toString(): String {
        return "StateColors(" +
                "  text=$text, " +
                "  border=$border, " +
                "  borderFaint=$borderFaint, " +
                "  background=$background" +
                "  backgroundFaint=$backgroundFaint)"
    }
}
