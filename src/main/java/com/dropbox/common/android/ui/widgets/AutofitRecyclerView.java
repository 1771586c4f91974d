package com.dropbox.common.android.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that calculates its number of grid columns from
 * its measured width and the {@code maxWidth} attribute, so that
 * no column is wider than that.
 */
public final class AutofitRecyclerView extends RecyclerView {
    public int maxWidth;
    public GridLayoutManager layoutManager;

    public AutofitRecyclerView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public AutofitRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public AutofitRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    /**
     * Without attrs, maxWidth stays 0, which disables the column calculation.
     */
    public final void initAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            final TypedArray a = context.obtainStyledAttributes(attrs, new int[]{ android.R.attr.maxWidth });
            maxWidth = a.getDimensionPixelSize(0, -1);
            a.recycle();
        }

        layoutManager = new GridLayoutManager(getContext(), 1);
        setLayoutManager(layoutManager);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (maxWidth > 0) {
            // Rounding up keeps each column at or below maxWidth. Example: 1000 px wide with
            // maxWidth 300 gives ceil(3.33) = 4 columns of 250 px. A measured width of 0 gives 1
            // span.
            final int spanCount = Math.max(1, (int) Math.ceil((double) getMeasuredWidth() / (double) maxWidth));
            layoutManager.setSpanCount(spanCount);
        }
    }
}
