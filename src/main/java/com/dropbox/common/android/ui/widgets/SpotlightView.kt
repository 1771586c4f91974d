package com.dropbox.common.android.ui.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RadialGradient
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import app.design.resources.ColorIds

/**
 * A view that provides a spotlight on a particular location of the screen.
 */
class SpotlightView : View {
    /**
     * Center of the spotlight.
     */
    private val center = Point()

    /**
     * Radius of the spotlight.
     */
    private var radius = 0f
    private val overlayPaint: Paint
    private val spotlightPaint: Paint

    constructor(context: Context?): super(context) {
        // Paint for the background overlay
        overlayPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            // Both paints start with the same color; the spotlight's shader, set in setSpotlight,
            // overrides its color.
            color = resources.getColor(ColorIds.color__brighten, null)
            style = Paint.Style.FILL
        }
        // Paint for the spotlight area
        spotlightPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = resources.getColor(ColorIds.color__brighten, null)
            style = Paint.Style.FILL
            // SRC replaces the overlay pixels under the circle instead of blending with them.
            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC)
        }
    }
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        // Paint for the background overlay
        overlayPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = resources.getColor(ColorIds.color__brighten, null)
            style = Paint.Style.FILL
        }
        // Paint for the spotlight area
        spotlightPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = resources.getColor(ColorIds.color__brighten, null)
            style = Paint.Style.FILL
            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC)
        }
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int): super(context, attrs, defStyle) {
        // Paint for the background overlay
        overlayPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = resources.getColor(ColorIds.color__brighten, null)
            style = Paint.Style.FILL
        }
        // Paint for the spotlight area
        spotlightPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = resources.getColor(ColorIds.color__brighten, null)
            style = Paint.Style.FILL
            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC)
        }
    }

    /**
     * Overlay fills the whole canvas first, then the circle overwrites it at the spotlight.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawPaint(overlayPaint)
        // Before setSpotlight is called, radius is 0, so no hole is drawn.
        canvas.drawCircle(center.x.toFloat(), center.y.toFloat(), radius, spotlightPaint)
    }

    /**
     * Set the spotlight at a certain location.
     */
    fun setSpotlight(centerX: Int, centerY: Int, radius: Float) {
        center.x = centerX
        center.y = centerY
        this.radius = radius

        // Transparent from the center to 40% of the radius, then fading to the background color at
        // the edge.
        val positions = floatArrayOf(0f, .4f, 1f)
        // view background color is only there for the gradient to fade into
        spotlightPaint.shader = RadialGradient(
                centerX.toFloat(), centerY.toFloat(), radius,
                intArrayOf(Color.TRANSPARENT, Color.TRANSPARENT, resources.getColor(ColorIds.color__elevated__background, null)),
                positions,
                Shader.TileMode.MIRROR)
        // Redraws with the new center, radius and shader.
        invalidate()
    }
}
