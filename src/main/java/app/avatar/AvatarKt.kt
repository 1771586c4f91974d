/*
 * Draws a user avatar as a Material Surface clipped to a rounded outline made of four curves. The
 * content-choosing Avatar gets background and content colors from an AvatarColorProvider, then
 * passes them to the slot Avatar, which sizes the Surface from AvatarSize and hosts the content in
 * a Box. It shows the picture if one is given, otherwise the initials, otherwise a tinted guest
 * icon. hashOf turns a string into an integer that backgroundColorFor reduces modulo a color list.
 */
package app.avatar

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.avatar.AvatarSize.Medium
import app.avatar.AvatarSize.XSmall
import io.sentry.compose.SentryModifier.sentryTag
import kotlin.math.abs
import kotlin.random.Random
import valsavik.resources.R

// Rounded outline built from four cubic curves, one per quadrant.
public val AvatarShape: GenericShape =
    GenericShape { size, _ ->
        moveTo(size.width * 0.5f, 0f)
        // Each curve runs from one edge midpoint to the next, counterclockwise from top center.
        // The control points sit 16.4% in from the corner along each edge, so the outline is
        // squarer than a circle.
        cubicTo(
            x1 = size.width * 0.164f, y1 = size.height * 0f,
            x2 = size.width * 0f, y2 = size.height * 0.164f,
            x3 = size.width * 0f, y3 = size.height * 0.5f
        )
        cubicTo(
            x1 = size.width * 0f, y1 = size.height * 0.836f,
            x2 = size.width * 0.164f, y2 = size.height * 1f,
            x3 = size.width * 0.5f, y3 = size.height * 1f
        )
        cubicTo(
            x1 = size.width * 0.836f, y1 = size.height * 1f,
            x2 = size.width * 1f, y2 = size.height * 0.836f,
            x3 = size.width * 1f, y3 = size.height * 0.5f
        )
        // The last curve ends at the starting point, which closes the outline at top center.
        cubicTo(
            x1 = size.width * 1f, y1 = size.height * 0.164f,
            x2 = size.width * 0.836f, y2 = size.height * 0f,
            x3 = size.width * 0.5f, y3 = size.height * 0f
        )
    }


/**
 * Colors are resolved here, so the slot Avatar receives plain Color values. Initials default to
 * those derived from name, but a caller may pass initials with no name.
 */
@Composable
public fun Avatar(
    modifier: Modifier = Modifier,
    painter: Painter? = null,
    name: String? = null,
    initials: String? = name?.initials(),
    size: AvatarSize = Medium,
    isActive: Boolean = true,
    textStyle: TextStyle = AvatarDefaults.defaultTextStyle(size),
    colors: AvatarColorProvider = AvatarDefaults.avatarColors(),
    border: BorderStroke = BorderStroke(1.dp, Color(0xFFFFFFFF)),
) {
    // The provider sees only the initials and the active flag, never the full name or the picture.
    val background: Color =
        colors.backgroundColor(enabled = isActive, name = initials).value
    val contentColor: Color = colors.contentColor(enabled = isActive).value

    Avatar(
        modifier = Modifier.sentryTag("Avatar").then(modifier),
        size = size,
        background = background,
        contentColor = contentColor,
        border = border,
    ) {
        // Branches are tested in order: a painter wins even when initials are set, and the guest
        // icon appears only when both are null.
        when {
            painter != null -> {
                // Inactive avatars are drawn in grayscale.
                val colorFilter =
                    remember(isActive) {
                        if (isActive) {
                            null
                        } else {
                            // A saturation of 0 maps each pixel to its gray value.
                            ColorFilter.colorMatrix(ColorMatrix().apply { setToSaturation(0f) })
                        }
                    }
                Image(
                    painter = painter,
                    contentDescription = initials,
                    modifier = Modifier.sentryTag("Avatar").then(Modifier.fillMaxSize()),
                    colorFilter = colorFilter,
                )
            }

            // An empty or blank name still lands here, because its initials() is "". It draws an
            // empty Text, not the guest icon.
            initials != null -> {
                // XSmall has room for one letter, so "AL" becomes "A". Other sizes show the whole
                // string, which may exceed two characters when initials are passed in directly.
                val str: String =
                    initials.let { if (size == XSmall) it.take(1) else it }
                Text(
                    text = str,
                    style = textStyle,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.sentryTag("Avatar").then(Modifier.align(Alignment.Center))
                )
            }

            else -> {
                // Reads the contentColor that the enclosing Surface provides, so the guest icon is
                // tinted like the text would be.
                val contentColor: Color = LocalContentColor.current
                val painterResource: Painter =
                    painterResource(id = R.drawable.ic_avatar_guest)
                val filter: ColorFilter =
                    ColorFilter.tint(contentColor)
                Image(
                    painter = painterResource,
                    contentDescription = "User",
                    modifier =
                        Modifier.sentryTag("Avatar").then(
                            Modifier
                                .fillMaxSize()
                        ),
                    contentScale = ContentScale.Crop,
                    colorFilter = filter
                )
            }
        }
    }
}

/**
 * The slot overload sizes the Surface from AvatarSize and applies the shape, colors and border.
 * The caller lays out content inside a Box aligned to the top-start corner.
 */
@Composable
public fun Avatar(
    modifier: Modifier = Modifier,
    size: AvatarSize = Medium,
    background: Color = opacity(DigTheme.colors),
    contentColor: Color = standardStateColors(DigTheme.colors).enabled(),
    border: BorderStroke = BorderStroke(1.dp, Color(0xFFFFFFFF)),
    content: @Composable BoxScope.() -> Unit,
) {
    // Surface clips its content to AvatarShape, which keeps square pictures inside the rounded
    // outline.
    Surface(
        modifier = Modifier.sentryTag("Avatar").then(modifier.size(size.value)),
        shape = AvatarShape,
        color = background,
        contentColor = contentColor,
        border = border,
        content = {
            Box(contentAlignment = Alignment.TopStart) {
                content()
            }
        }
    )
}

/**
 * Picks the entry at hash modulo the list size: hash 7 with 3 colors gives index 1. An empty list
 * makes the modulo throw ArithmeticException, and a negative hash gives a negative index.
 */
public fun backgroundColorFor(hash: Int, backgroundColors: List<Color>): Color =
    backgroundColors[hash % backgroundColors.size]

/**
 * The first letters of the first two words, upper-cased: "ada lovelace" gives "AL".
 */
public fun String.initials(): String =
    split(' ').filter { it.isNotBlank() }.take(2).joinToString("") { it.first().uppercase() }

// Non-negative string hash; a random string is hashed when text is null.
public fun hashOf(text: String?): Int {
    // With null text, each call hashes a fresh random base-36 string, so the result differs
    // between calls and recompositions.
    val value: String = text ?: Random.nextLong().toString(36)
    // The seed folds in the string length before any character is mixed.
    var hash = value.length * 5381
    for (i in 0 until value.length) {
        // Shifting by 6 and by 16 and then subtracting hash multiplies by 65599 before the char
        // code is added, and Int overflow wraps. For "A": seed 5381, then 65 + 5381 × 65599 =
        // 352988284.
        hash = value[i].code + ((hash shl 6) + (hash shl 16) - hash)
    }
    return abs(hash)
}
