package com.dropbox.common.android.ui.widgets;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid layout manager that sets its span count to the available space
 * divided by the item size, but never below the minimum span count.
 */
public class AutofitGridLayoutManager extends GridLayoutManager {
    public float minItemWidth;
    public int minSpanCount;

    /**
     * This constructor passes a null Context. It relies on GridLayoutManager not using the context
     * in this path.
     */
    protected AutofitGridLayoutManager() {
        super(null, 1);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Zero or less turns autofit off, and the span count set elsewhere is kept.
        if (minItemWidth > 0) {
            if (getOrientation() == OrientationHelper.VERTICAL) {
                double width = (double)getWidth() - (double) getPaddingRight() - (double) getPaddingLeft();
                // Example: 1000 px of content width and minItemWidth 300 gives floor(3.33) = 3.
                // minSpanCount sets a floor, and when it exceeds the computed value it wins. The
                // result is never less than one span.
                int count = Math.max(1, (int)Math.floor(Math.max(minSpanCount, width / minItemWidth)));
                setSpanCount(count);
            } else {
                // In a horizontal grid, minItemWidth is applied to the height.
                double height = getHeight() - getPaddingTop() - getPaddingBottom();
                int count = Math.max(1, (int)Math.floor(Math.max(minSpanCount, height / minItemWidth)));
                setSpanCount(count);
            }
        }
        super.onLayoutChildren(recycler, state);
    }
}
