package app.avatar

/**
 * Bundles the standard text, border and background colours; the faint variants fall back to border
 * and background.
 */
fun ExperimentStatus.standard(): StateColors {
    return StateColors(
        text = standardTextColor(),
        border = standardBorderColor(),
        background = standardBackgroundColor(),
    )
}

inline val ExperimentStatus.opacity1
    get() = opacity1Value()
