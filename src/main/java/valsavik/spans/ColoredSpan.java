/*
 * Replaces a run of text with the same text drawn over a filled rounded rectangle. getSize widens
 * the measured text by the padding on each side. draw calls getSize again for the rectangle's
 * width, so the background covers exactly the width reserved in the line.
 */
package valsavik.spans;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/** Draws its text on a rounded background of the given colour, with the given corner radius and side padding (px). */
public class ColoredSpan extends ReplacementSpan {

    private final int backgroundColor;
    private final float cornerRadius;
    private final float padding;

    public ColoredSpan(int backgroundColor, float cornerRadius, float padding) {
        this.backgroundColor = backgroundColor;
        this.cornerRadius = cornerRadius;
        this.padding = padding;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Example: text measuring 40 px with padding 6 reserves round(40 + 12) = 52 px. fm is not
        // changed, so line height follows the surrounding text.
        return Math.round(paint.measureText(text, start, end) + 2 * padding);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // The paint is shared with the layout, so its colour is saved and restored. Otherwise the
        // text, and later runs, would be drawn in the background colour.
        int textColor = paint.getColor();
        paint.setColor(backgroundColor);
        canvas.drawRoundRect(new RectF(x, top, x + getSize(paint, text, start, end, null), bottom), cornerRadius, cornerRadius, paint);
        paint.setColor(textColor);
        // The text starts padding px in from the left edge of the box, on baseline y.
        canvas.drawText(text, start, end, x + padding, y, paint);
    }
}
