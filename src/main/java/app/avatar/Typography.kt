/*
 * Defines the app's set of named Compose text styles for titles, labels, paragraphs, actions and
 * monospace text, most with a Medium-weight emphasis twin. Callers normally build it through the
 * secondary constructor. That constructor supplies every size and line height as defaults, derives
 * each emphasis style from its base, and then hands the results to the primary constructor. On the
 * way, title styles pass through applyDefaultFamily with one family, and label and paragraph
 * styles with another. Action and mono styles keep the family they already carry. Because this is
 * a data class, an instance can be adjusted later with copy, which calls the primary constructor
 * and so skips that family step.
 */
package app.avatar

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import app.design.resources.FontIds
import androidx.compose.ui.unit.sp

/**
 * Holds thirty finished TextStyle values, one per role. The primary constructor stores them
 * exactly as given and applies no defaults or family. Sizes and line heights come in pairs set by
 * role. For example, titleLarge defaults to 28sp text on a 36sp line. labelLarge and
 * paragraphLarge share 16sp text, but they use 20sp and 24sp lines, so paragraphs get more spacing
 * between lines. Generated equals, hashCode and copy cover all thirty properties.
 */
data class Typography(
    val titleLarge: TextStyle,
    val titleLargeEmphasis: TextStyle,
    val titleStandard: TextStyle,
    val titleStandardEmphasis: TextStyle,
    val titleSmall: TextStyle,
    val titleSmallEmphasis: TextStyle,
    val labelXLarge: TextStyle,
    val labelXLargeEmphasis: TextStyle,
    val labelLarge: TextStyle,
    val labelLargeEmphasis: TextStyle,
    val labelStandard: TextStyle,
    val labelStandardEmphasis: TextStyle,
    val labelSmall: TextStyle,
    val labelSmallEmphasis: TextStyle,
    val labelXSmall: TextStyle,
    val labelXSmallEmphasis: TextStyle,
    val paragraphXLarge: TextStyle,
    val paragraphXLargeEmphasis: TextStyle,
    val paragraphLarge: TextStyle,
    val paragraphLargeEmphasis: TextStyle,
    val paragraphStandard: TextStyle,
    val paragraphStandardEmphasis: TextStyle,
    val paragraphSmall: TextStyle,
    val paragraphSmallEmphasis: TextStyle,
    val actionLarge: TextStyle,
    val actionMedium: TextStyle,
    val monoLarge: TextStyle,
    val monoStandard: TextStyle,
    val monoSmall: TextStyle,
    val monoXSmall: TextStyle,
) {
    /**
     * Each emphasis default is computed from the parameter before it. Overriding only titleLarge,
     * say to 30sp, also yields a 30sp titleLargeEmphasis with FontWeight.Medium, while passing an
     * emphasis style directly breaks that link. Emphasis copies are taken from the raw base before
     * any family is applied, and each then gets the family separately. The two family parameters
     * reach only title, label and paragraph styles. actionLarge and actionMedium build their own
     * family from FontIds.atlasgrotesk_medium at W500, the same weight as Medium. The four mono
     * styles use the platform monospace family, so all six are forwarded untouched and ignore both
     * family parameters.
     */
    constructor(
        defaultTitleFontFamily: FontFamily = sharpFamily,
        defaultFontFamily: FontFamily = atlasFamily,
        titleLarge: TextStyle = TextStyle(
            fontSize = 28.sp,
            lineHeight = 36.sp,
        ),
        titleLargeEmphasis: TextStyle =
            titleLarge.copy(
                fontWeight = FontWeight.Medium,
            ),
        titleStandard: TextStyle = TextStyle(
            fontSize = 22.sp,
            lineHeight = 28.sp,
        ),
        titleStandardEmphasis: TextStyle =
            titleStandard.copy(
                fontWeight = FontWeight.Medium,
            ),
        titleSmall: TextStyle = TextStyle(
            fontSize = 16.sp,
            lineHeight = 26.sp,
        ),
        titleSmallEmphasis: TextStyle =
            titleSmall.copy(
                fontWeight = FontWeight.Medium,
            ),
        labelXLarge: TextStyle = TextStyle(
            fontSize = 20.sp,
            lineHeight = 26.sp,
        ),
        labelXLargeEmphasis: TextStyle =
            labelXLarge.copy(
                fontWeight = FontWeight.Medium,
            ),
        labelLarge: TextStyle = TextStyle(
            fontSize = 16.sp,
            lineHeight = 20.sp,
        ),
        labelLargeEmphasis: TextStyle =
            labelLarge.copy(
                fontWeight = FontWeight.Medium,
            ),
        labelStandard: TextStyle = TextStyle(
            fontSize = 14.sp,
            lineHeight = 18.sp,
        ),
        labelStandardEmphasis: TextStyle =
            labelStandard.copy(
                fontWeight = FontWeight.Medium,
            ),
        labelSmall: TextStyle = TextStyle(
            fontSize = 12.sp,
            lineHeight = 16.sp,
        ),
        labelSmallEmphasis: TextStyle =
            labelSmall.copy(
                fontWeight = FontWeight.Medium,
            ),
        labelXSmall: TextStyle = TextStyle(
            fontSize = 10.sp,
            lineHeight = 14.sp,
        ),
        labelXSmallEmphasis: TextStyle =
            labelXSmall.copy(
                fontWeight = FontWeight.Medium,
            ),
        paragraphXLarge: TextStyle = TextStyle(
            fontSize = 20.sp,
            lineHeight = 30.sp,
        ),
        paragraphXLargeEmphasis: TextStyle =
            paragraphXLarge.copy(
                fontWeight = FontWeight.Medium,
            ),
        paragraphLarge: TextStyle = TextStyle(
            fontSize = 16.sp,
            lineHeight = 24.sp,
        ),
        paragraphLargeEmphasis: TextStyle =
            paragraphLarge.copy(
                fontWeight = FontWeight.Medium,
            ),
        paragraphStandard: TextStyle = TextStyle(
            fontSize = 14.sp,
            lineHeight = 22.sp,
        ),
        paragraphStandardEmphasis: TextStyle =
            paragraphStandard.copy(
                fontWeight = FontWeight.Medium,
            ),
        paragraphSmall: TextStyle = TextStyle(
            fontSize = 12.sp,
            lineHeight = 20.sp,
        ),
        paragraphSmallEmphasis: TextStyle =
            paragraphSmall.copy(
                fontWeight = FontWeight.Medium,
            ),
        actionLarge: TextStyle = TextStyle(
            fontSize = 16.sp,
            lineHeight = 24.sp,
            fontFamily = FontFamily(
                Font(
                    FontIds.atlasgrotesk_medium,
                    FontWeight.W500,
                ),
            ),
        ),
        actionMedium: TextStyle = TextStyle(
            fontSize = 14.sp,
            lineHeight = 22.sp,
            fontFamily = FontFamily(
                Font(
                    FontIds.atlasgrotesk_medium,
                    FontWeight.W500,
                ),
            ),
        ),
        monoLarge: TextStyle = TextStyle(
            fontSize = 16.sp,
            lineHeight = 24.sp,
            fontFamily = FontFamily.Monospace,
        ),
        monoStandard: TextStyle = TextStyle(
            fontSize = 14.sp,
            lineHeight = 22.sp,
            fontFamily = FontFamily.Monospace,
        ),
        monoSmall: TextStyle = TextStyle(
            fontSize = 12.sp,
            lineHeight = 20.sp,
            fontFamily = FontFamily.Monospace,
        ),
        monoXSmall: TextStyle = TextStyle(
            fontSize = 10.sp,
            lineHeight = 18.sp,
            fontFamily = FontFamily.Monospace,
        ),
    ) : this(
        titleLarge = titleLarge.applyDefaultFamily(defaultTitleFontFamily),
        titleLargeEmphasis =
            titleLargeEmphasis.applyDefaultFamily(defaultTitleFontFamily),
        titleStandard = titleStandard.applyDefaultFamily(defaultTitleFontFamily),
        titleStandardEmphasis =
            titleStandardEmphasis.applyDefaultFamily(defaultTitleFontFamily),
        titleSmall = titleSmall.applyDefaultFamily(defaultTitleFontFamily),
        titleSmallEmphasis =
            titleSmallEmphasis.applyDefaultFamily(defaultTitleFontFamily),
        labelXLarge = labelXLarge.applyDefaultFamily(defaultFontFamily),
        labelXLargeEmphasis =
            labelXLargeEmphasis.applyDefaultFamily(defaultFontFamily),
        labelLarge = labelLarge.applyDefaultFamily(defaultFontFamily),
        labelLargeEmphasis =
            labelLargeEmphasis.applyDefaultFamily(defaultFontFamily),
        labelStandard = labelStandard.applyDefaultFamily(defaultFontFamily),
        labelStandardEmphasis =
            labelStandardEmphasis.applyDefaultFamily(defaultFontFamily),
        labelSmall = labelSmall.applyDefaultFamily(defaultFontFamily),
        labelSmallEmphasis =
            labelSmallEmphasis.applyDefaultFamily(defaultFontFamily),
        labelXSmall = labelXSmall.applyDefaultFamily(defaultFontFamily),
        labelXSmallEmphasis =
            labelXSmallEmphasis.applyDefaultFamily(defaultFontFamily),
        paragraphXLarge = paragraphXLarge.applyDefaultFamily(defaultFontFamily),
        paragraphXLargeEmphasis =
            paragraphXLargeEmphasis.applyDefaultFamily(defaultFontFamily),
        paragraphLarge = paragraphLarge.applyDefaultFamily(defaultFontFamily),
        paragraphLargeEmphasis =
            paragraphLargeEmphasis.applyDefaultFamily(defaultFontFamily),
        paragraphStandard =
            paragraphStandard.applyDefaultFamily(defaultFontFamily),
        paragraphStandardEmphasis =
            paragraphStandardEmphasis.applyDefaultFamily(defaultFontFamily),
        paragraphSmall = paragraphSmall.applyDefaultFamily(defaultFontFamily),
        paragraphSmallEmphasis =
            paragraphSmallEmphasis.applyDefaultFamily(defaultFontFamily),
        actionLarge = actionLarge,
        actionMedium = actionMedium,
        monoLarge = monoLarge,
        monoStandard = monoStandard,
        monoSmall = monoSmall,
        monoXSmall = monoXSmall,
    )
}
