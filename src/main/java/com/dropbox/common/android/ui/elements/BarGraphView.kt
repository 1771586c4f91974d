/*
 * Draws one horizontal bar split into colored segments, each as wide as its fraction in
 * percentages of the width inside the padding. computeBounds turns the fractions into left and
 * right pixel bounds held in segmentBounds. onDraw fills each bound between the top and bottom
 * padding with the color at the same index in segmentColors. Bounds are rebuilt on size changes,
 * on layout requests and when percentages is assigned with the same length as segmentColors.
 * Assigning segmentColors only redraws with the existing bounds, so set colors before percentages.
 */
package com.dropbox.common.android.ui.elements

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import valsavik.resources.R
import kotlin.jvm.JvmOverloads

internal class BarGraphView
@JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
): View(context, attrs, defStyleAttr) {

    abstract class InvalidBarGraphViewException : Exception()
    class PercentageSumTooMuchException : InvalidBarGraphViewException()
    class NegativePercentageException : InvalidBarGraphViewException()
    class SegmentsMoreThanColorsException : InvalidBarGraphViewException()

    var segmentColors = listOf<Int>()
        set(value) {
            field = value
            invalidate()
        }

    var percentages = listOf<Double>()
        set(value) {
            field = value
            // initiate if size matches
            if (percentages.size == segmentColors.size) {
                computeBounds()
                invalidate()
            }
        }

    // If the length of a segment parameter is >= 2x the width of the spaces between segments,
    // then subtract this amount from the length of the segment
    private val spacerWidth = resources.getDimension(R.dimen.bar_graph_spacer_width)

    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {style = Paint.Style.FILL}

    // please don't override these values
    private var segmentBounds = listOf<HorizontalBounds>()

    // Example: padded width 200, percentages [0.5, 0.5] and spacerWidth 4 give lengths 100 and
    // 100. The first is at least 8 and not last, so it shrinks to 96 and spans 0 to 96 past
    // paddingLeft. The cursor still moves the full 100, leaving a 4-pixel gap before the second
    // segment spans 100 to 200.
    fun computeBounds() {
        val barViewWidthP = (width - paddingLeft - paddingRight).toFloat()
        // With no room inside the padding there are no bounds, so onDraw paints nothing.
        if(barViewWidthP <= 0 || height <= paddingTop + paddingBottom) {
            segmentBounds = listOf()
            return
        }

        cursorX = paddingLeft.toFloat()
        barTop = paddingTop.toFloat()
        barBottom = (height - paddingBottom).toFloat()
        val lengths = percentages.map { (it * barViewWidthP).toFloat() }

        var cursorX = this.cursorX
        segmentBounds = lengths.mapIndexed { idx, length ->
            val newLength = if (length >= 2 * spacerWidth && idx < lengths.size - 1) length - spacerWidth else length
            val left = cursorX
            val right = cursorX + newLength
            cursorX += length
            HorizontalBounds(left, right)
        }
    }

    private var cursorX = 0f
    private var barTop = 0f
    private var barBottom = 0f

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        for ((idx, bounds) in segmentBounds.withIndex()) {
            // Needs a color for every segment index.
            barPaint.color = segmentColors[idx]
            canvas.drawRect(bounds.leftBound, barTop, bounds.rightBound, barBottom, barPaint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        computeBounds()
    }

    override fun requestLayout() {
        super.requestLayout()
        computeBounds()
    }

    class HorizontalBounds(val leftBound: Float, val rightBound: Float) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is HorizontalBounds) return false

            // compareTo makes NaN equal to itself and 0.0 differ from -0.0.
            if (leftBound.compareTo(other.leftBound) != 0) return false
            if (rightBound.compareTo(other.rightBound) != 0) return false

            return true
        }

        override fun hashCode(): Int {
            var result = leftBound.hashCode()
            result = 31 * result + rightBound.hashCode()
            return result
        }

        override fun toString(): String {
            return "HorizontalBounds(leftBound=$leftBound, RightBound=$rightBound)"
        }
    }
}
