package com.dropbox.common.android.ui.widgets.edittext;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import app.design.resources.ColorIds;
import valsavik.resourceids.DimenIds;

/**
 * A {@link Drawable} that draws a simple dashed underline.
 */
public class DashedUnderlineDrawable extends Drawable {

    public enum UnderlineSide {
        TOP, BOTTOM
    }

    public final Context context;
    public final float horizontalPadding;
    public final float verticalPadding;
    public final UnderlineSide side;
    public final Paint paint;
    public final float dashWidth;
    public final float dashGap;
    public final float dashHeight;

    /**
     * Create a new underline drawable.
     * @param context context for resource retrieval
     * @param horizontalPadding horizontal padding for the underline (i.e. gap between the sides of the underline and
     *                          the sides of the draw area)
     * @param verticalPadding vertical padding for the underline (i.e. distance between the draw area bounds and the
     *                        dash line).
     * @param side  side of the draw area that the underline should appear.
     */
    public DashedUnderlineDrawable(Context context, float horizontalPadding, float verticalPadding, UnderlineSide side) {
        this.context = context;
        this.horizontalPadding = horizontalPadding;
        this.verticalPadding = verticalPadding;
        this.side = side;
        this.paint = new Paint();
        paint.setColor(context.getResources().getColor(ColorIds.color__standard__border));
        paint.setAntiAlias(true);
        this.dashWidth = context.getResources().getDimensionPixelSize(DimenIds.dbx_edit_text_underline_dash_width);
        this.dashGap = context.getResources().getDimensionPixelSize(DimenIds.dbx_edit_text_underline_dash_gap);
        this.dashHeight = context.getResources().getDimensionPixelSize(DimenIds.dbx_edit_text_underline_dash_height);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // Dashes run from left to right between the horizontal paddings. Example: bounds 0..100,
        // padding 10, dash 4, gap 2 gives dashes at 10..14, 16..20, and so on. The last dash is
        // clipped at 90.
        Rect b = getBounds();
        float currentX = b.left + horizontalPadding;
        float endX = b.right - horizontalPadding;
        float top;
        if (side == UnderlineSide.BOTTOM) {
            // For BOTTOM the dash sits verticalPadding above the bottom edge, so its top also
            // subtracts the dash height.
            top = b.bottom - verticalPadding - dashHeight;
        } else if (side == UnderlineSide.TOP) {
            top = b.top + verticalPadding;
        } else {
           throw new RuntimeException();
        }

        // If dashWidth + dashGap is zero, currentX never advances and this loop never ends.
        while (currentX < endX) {
            float x0 = currentX;
            float x1 = Math.min(currentX + dashWidth, endX);
            canvas.drawRect(x0, top, x1, top + dashHeight, paint);
            currentX += dashWidth + dashGap;
        }
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        // UNKNOWN makes no claim about transparency, so the views behind the underline are still
        // drawn.
        return PixelFormat.UNKNOWN;
    }
}
