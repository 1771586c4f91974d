/*
 * Builds the standard StateColors from DigColors and exposes opacity1Value() as a property.
 */
package app.avatar

fun DigColors.standard(): StateColors {
    return StateColors(
        text = standardTextColor(),
        border = standardBorderColor(),
        background = standardBackgroundColor(),
    )
}

inline val DigColors.opacity1
    get() = opacity1Value()
