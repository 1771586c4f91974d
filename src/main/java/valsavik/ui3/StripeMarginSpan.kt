/*
 * Leading-margin span that draws a solid stripe in color at each line's leading edge and reserves
 * the stripe width plus the gap. The properties are mutable; new values apply on the next draw or
 * layout.
 */
package valsavik.ui3

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan

class StripeMarginSpan(
    var color: Int,
    var stripeWidth: Int,
    var gapWidth: Int
) : LeadingMarginSpan {
    override fun drawLeadingMargin(
        canvas: Canvas?,
        p: Paint?,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence?,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout?
    ) {
        // The Paint is shared with text drawing, so its style and color are saved here and
        // restored after the stripe.
        val style: Paint.Style? = p?.style
        val oldColor: Int? = p?.color
        p?.style = Paint.Style.FILL
        p?.color = color
        if (p != null) {
            // dir is -1 for right-to-left text, so with x=500, stripeWidth=4 the far edge is 496.
            canvas?.drawRect(
                x.toFloat(),
                top.toFloat(),
                (x + (stripeWidth * dir)).toFloat(),
                bottom.toFloat(),
                p
            )
        }
        p?.style = style
        if (oldColor != null) {
            p?.color = oldColor
        }
    }

    override fun getLeadingMargin(first: Boolean): Int {
        // Same margin for first and following lines, e.g. 4 + 8 = 12 pixels.
        return stripeWidth + gapWidth
    }
}
