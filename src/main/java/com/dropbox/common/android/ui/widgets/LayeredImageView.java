/*
 * Draws the image view's content, clipped to rounded corners when a corner radius is set, then an
 * optional border, then any number of overlay drawables, each placed by gravity inside inset
 * bounds. onDraw recomputes viewBounds from padding and border thickness on every pass, and
 * drawBorder and drawLayers position their drawing against it. onMeasure can reshape the measured
 * size: square by width, square by height, or following the drawable's aspect ratio. Styling is
 * read from XML attributes once in the constructor, and setBorderEnabled changes the border later.
 */
package com.dropbox.common.android.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.core.content.ContextCompat;
import valsavik.resourceids.DrawableResources;
import valsavik.resourceids.StyleableIds;
import valsavik.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A sophisticated image view that can have other drawables drawn on top of it, with constraints.
 */
public final class LayeredImageView extends AppCompatImageView {
    /**
     * Border thickness also insets viewBounds on every side, so the image and layers shrink as it
     * grows. It has no effect on measuring.
     */
    public boolean borderEnabled;
    public float borderThickness;
    public float cornerRadius;

    /**
     * Scratch rectangles reused on each draw pass instead of being allocated per frame.
     */
    public final Rect borderBounds;
    public final Drawable borderDrawable;
    public final Rect drawBounds;
    /**
     * Overlays are drawn in list order, so later layers paint over earlier ones. Null entries are
     * skipped while drawing.
     */
    public List<Layer> layers;
    public final Rect layerBounds;
    /**
     * SRC_IN keeps source pixels only where the destination already has pixels. It masks the
     * bitmap with the rounded rectangle.
     */
    public final PorterDuffXfermode xfermode;
    /**
     * 0 leaves measuring alone, 1 squares by width, 2 squares by height, and 3 follows the
     * drawable's aspect ratio. Any other value throws during measure.
     */
    public int viewScaleType;
    public final RectF viewBounds;

    /**
     * Insets shrink the area inside viewBounds, and gravity places the drawable at its intrinsic
     * size within what remains.
     */
    public static class Layer {
        public Drawable drawable;
        public int gravity;
        public int leftInset;
        public int topInset;
        public int rightInset;
        public int bottomInset;
    }

    public LayeredImageView(Context context) {
        this(context, null, 0);
    }

    public LayeredImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LayeredImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        ViewUtils.checkNotNull(context);
        if (attrs != null) {
            final TypedArray ta = context.obtainStyledAttributes(attrs, StyleableIds.LayeredImageView, 0, 0);
            try {
                viewScaleType = ta.getInt(StyleableIds.LayeredImageView_viewScaleType, 0);
                cornerRadius = ta.getDimensionPixelSize(StyleableIds.LayeredImageView_cornerRadius, 0);
                borderEnabled = ta.getBoolean(StyleableIds.LayeredImageView_borderEnabled, false);
                borderThickness = ta.getDimensionPixelSize(StyleableIds.LayeredImageView_borderThickness, 0);
            } finally {
                ta.recycle();
            }
        }
        borderDrawable = ContextCompat.getDrawable(getContext(), DrawableResources.grid_view_item_border);
        layers = new ArrayList<>();
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        layerBounds = new Rect();
        drawBounds = new Rect();
        borderBounds = new Rect();
        viewBounds = new RectF();
    }

    /**
     * Scans the layers in order and returns true on the first drawable equal to the argument. The
     * view's own image drawable is not checked.
     */
    public boolean containsDrawable(Drawable drawable) {
        for (Layer layer : layers) {
            if (layer.drawable.equals(drawable)) {
                return true;
            }
        }
        return false;
    }

    public final void drawBorder(Canvas canvas, RectF bounds) {
        ViewUtils.checkNotNull(canvas);
        // roundOut expands the float bounds to the smallest enclosing integer rect. For example,
        // 10.4..89.6 becomes 10..90, so the border covers the whole image area.
        bounds.roundOut(borderBounds);
        borderDrawable.setBounds(borderBounds);
        borderDrawable.draw(canvas);
    }

    public final void drawLayers(Canvas canvas) {
        ViewUtils.checkNotNull(canvas);

        for (Layer layer : layers) {
            if (layer != null) {
                int drawableIntrinsicWidth = layer.drawable.getIntrinsicWidth();
                int drawableIntrinsicHeight = layer.drawable.getIntrinsicHeight();

                // Example: viewBounds 0,0,100,100 with every inset at 10 gives 10,10,90,90. A
                // 20x20 drawable with CENTER gravity then lands at 40,40,60,60.
                layerBounds.set(
                        Math.round(viewBounds.left) + layer.leftInset,
                        Math.round(viewBounds.top) + layer.topInset,
                        Math.round(viewBounds.right) - layer.rightInset,
                        Math.round(viewBounds.bottom) - layer.bottomInset);

                Gravity.apply(layer.gravity, drawableIntrinsicWidth, drawableIntrinsicHeight, layerBounds, drawBounds);

                layer.drawable.setBounds(drawBounds);

                layer.drawable.draw(canvas);
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        ViewUtils.checkNotNull(canvas);

        // Example: a measured width of 120, padding of 8 on each side and a thickness of 2 give
        // left 10 and right 110.
        float viewBoundsLeft = getPaddingLeft() + borderThickness;
        float viewBoundsTop = getPaddingTop() + borderThickness;
        float viewBoundsRight = getMeasuredWidth() - getPaddingRight() - borderThickness;
        float viewBoundsBottom = getMeasuredHeight() - getPaddingBottom() - borderThickness;

        viewBounds.set(viewBoundsLeft, viewBoundsTop, viewBoundsRight, viewBoundsBottom);

        // Rounding applies only to BitmapDrawable content, whose Paint can take the xfermode.
        // Other drawables are drawn without clipping.
        if (cornerRadius > 0 && getDrawable() instanceof BitmapDrawable) {
            // Clip the bitmap to a rounded rectangle.
            final Paint paint = ((BitmapDrawable) getDrawable()).getPaint();
            paint.setAntiAlias(true);
            paint.setColor(Color.BLACK);

            final Xfermode oldXfermode = paint.getXfermode();

            // saveLayer gives an offscreen buffer, so SRC_IN compares only against the rounded
            // rect drawn next and not against the view's background. restoreToCount composites the
            // buffer back.
            final int layerToRestore = canvas.saveLayer(viewBounds, null);

            // The bitmap's own paint draws the opaque mask shape. It then switches to SRC_IN, so
            // the bitmap keeps only the pixels inside that shape.
            canvas.drawRoundRect(viewBounds, cornerRadius, cornerRadius, paint);

            paint.setXfermode(xfermode);
            super.onDraw(canvas);

            // The previous xfermode is restored because the paint belongs to the drawable and is
            // reused on later draws.
            paint.setXfermode(oldXfermode);
            canvas.restoreToCount(layerToRestore);
        } else {
            super.onDraw(canvas);
        }

        // The border and layers are drawn after the image so they sit on top of it, with the
        // layers last.
        if (borderEnabled) {
            drawBorder(canvas, viewBounds);
        }

        drawLayers(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();

        switch (viewScaleType) {
            case 0:
                // no-op
                break;

            case 1:
                // Makes the view square using the width from the parent class's measure pass.
                setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
                break;

            case 2:
                setMeasuredDimension(getMeasuredHeight(), getMeasuredHeight());
                break;

            case 3:
                // Uses the raw spec sizes and ignores their modes.
                int widthSize = MeasureSpec.getSize(widthMeasureSpec);
                int heightSize = MeasureSpec.getSize(heightMeasureSpec);

                Drawable drawable = getDrawable();
                if (drawable != null) {
                    // Example: a 200x100 drawable with widthSize 300 and vertical padding of 10 on
                    // each side gives a ratio of 0.5 and a height of ceil(150) - 20 = 130. A
                    // square drawable, or no drawable, leaves the earlier measurement in place.
                    double aspectRatio = (double) drawable.getIntrinsicHeight() / (double) drawable.getIntrinsicWidth();
                    if (drawable.getIntrinsicWidth() > drawable.getIntrinsicHeight()) {
                        setMeasuredDimension(
                                widthSize,
                                (int) Math.ceil(widthSize * aspectRatio) - paddingTop - paddingBottom);
                    } else if (drawable.getIntrinsicWidth() < drawable.getIntrinsicHeight()) {
                        setMeasuredDimension(
                                (int) Math.ceil(heightSize / aspectRatio) - paddingLeft - paddingRight,
                                heightSize);
                    }
                }
                break;

            default:
                throw new IllegalArgumentException("Invalid view scale type: " + viewScaleType);
        }
    }

    /**
     * invalidate is enough because thickness only changes the drawing bounds, not the measured
     * size.
     */
    public void setBorderEnabled(boolean enabled, float thickness) {
        borderEnabled = enabled;
        borderThickness = thickness;
        invalidate();
    }
}
