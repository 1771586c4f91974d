/*
 * A vertical grid RecyclerView that fits as many columns of columnWidth pixels as its width
 * allows. The span count is recomputed in both onMeasure and onLayout. When the count changes, an
 * adapter implementing SpanCountListener is told and another layout is requested. An XML attribute
 * can make the view refuse touch events.
 */
package com.dropbox.common.android.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import valsavik.util.ViewUtils;
import valsavik.resourceids.AttrIds;
import valsavik.util.Casts;
import androidx.core.view.ViewCompat;

public final class AutoGridRecyclerView extends RecyclerView {
    /** Implement this on the adapter if you want to be notified when the span count changes */
    public interface SpanCountListener {
        void onSpanCountChanged(int spanCount);
    }

    /**
     * Read from android:columnWidth, or -1 when not set. Any value of zero or less keeps the grid
     * at one span.
     */
    public final int columnWidth;
    /**
     * Defaults to true, both when the attribute is missing and when there is no AttributeSet.
     */
    public final boolean touchEventEnabled;

    public AutoGridRecyclerView(final Context context) {
        this(context, null);
    }

    public AutoGridRecyclerView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoGridRecyclerView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        ViewUtils.verify(context);

        if (attrs != null) {
            // The indices 0 and 1 used below match the order of this attribute array.
            final TypedArray a = context.obtainStyledAttributes(attrs, new int[]{ android.R.attr.columnWidth, AttrIds.touchEventEnabled });
            try {
                columnWidth = a.getDimensionPixelSize(0, -1);
                touchEventEnabled = a.getBoolean(1, true);
            } finally {
                // Recycling in finally releases the TypedArray even if reading a value throws.
                a.recycle();
            }
        } else {
            columnWidth = -1;
            touchEventEnabled = true;
        }

        // Starts with one span. updateSpanCount changes this once a width is known.
        setLayoutManager(new GridLayoutManager(context, 1, VERTICAL, false));
    }

    public final void updateSpanCount(final int availableWidth) {
        // Assumes the layout manager set in the constructor is still a GridLayoutManager.
        final GridLayoutManager manager = Casts.castTo(getLayoutManager(), GridLayoutManager.class);
        // Example: a width of 1000 with columnWidth 300 gives 3 spans. A width of 200 gives 0,
        // which max raises to 1.
        final int spanCount = columnWidth > 0 ? Math.max(1, availableWidth / columnWidth) : 1;
        // The view acts only on a real change, so repeated measure and layout passes with the same
        // width do not keep requesting layout.
        if (spanCount != manager.getSpanCount()) {
            manager.setSpanCount(spanCount);

            final Adapter adapter = getAdapter();
            // The listener is called after the manager already has the new count.
            if (adapter instanceof SpanCountListener) {
                ((SpanCountListener)adapter).onSpanCountChanged(spanCount);
            }

            // The count can change during measure or layout, so another pass is requested to lay
            // items out with the new spans.
            requestLayout();
        }
    }

    @Override
    public void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
        // right - left is the full width given to the view, padding included.
        updateSpanCount(right - left);

        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // With an EXACTLY width spec, this is the spec's size.
        final int desiredWidth = LayoutManager.chooseSize(widthMeasureSpec, getPaddingLeft() + getPaddingRight(), ViewCompat.getMinimumWidth(this));

        // Update the span count before measuring, too.
        updateSpanCount(desiredWidth);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    // Don't return true from here if the view shouldn't be reacting to touch events
    @Override
    public boolean onTouchEvent(final MotionEvent e) {
        ViewUtils.verify(e);

        // Returning false leaves the touch unconsumed by this view, so item scrolling and dragging
        // from here do not happen.
        if (!touchEventEnabled) {
            return false;
        }

        return super.onTouchEvent(e);
    }
}
