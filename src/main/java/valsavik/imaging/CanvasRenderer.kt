package valsavik.imaging

import android.graphics.Canvas

/**
 * An interface for rendering into a [Canvas]
 */
interface CanvasRenderer {
    /**
     * Render into the given [canvas]
     */
    fun render(canvas: Canvas): RenderResult
}
