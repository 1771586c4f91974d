/*
 * A LinearLayout that caps the size its parent offers it at the dbxMaxWidth and dbxMaxHeight
 * attributes, which are read once in its only constructor. A value of 0 leaves that dimension
 * uncapped.
 */
package com.dropbox.common.android.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import valsavik.resourceids.StyleableIds;

public final class MaxSizeBoundedLinearLayout extends LinearLayout {
    public final int maxHeight;
    public final int maxWidth;

    public MaxSizeBoundedLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray ta = getContext().obtainStyledAttributes(attrs, StyleableIds.MaxSizeBoundedLinearLayout);
        maxWidth = ta.getDimensionPixelSize(StyleableIds.MaxSizeBoundedLinearLayout_dbxMaxWidth, 0);
        maxHeight = ta.getDimensionPixelSize(StyleableIds.MaxSizeBoundedLinearLayout_dbxMaxHeight, 0);
        ta.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int modifiedWidthMeasureSpec = widthMeasureSpec;
        int modifiedHeightMeasureSpec = heightMeasureSpec;

        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Only ever shrinks the spec, and keeps its mode. Example: AT_MOST 1000 with maxWidth 600
        // becomes AT_MOST 600, and an EXACTLY spec becomes EXACTLY the cap.
        if (maxWidth > 0 && maxWidth < measuredWidth) {
            modifiedWidthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.getMode(widthMeasureSpec));
        }

        // The same rule applies to height. A spec size already at or below the cap, including 0,
        // passes through unchanged.
        final int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        if (maxHeight > 0 && maxHeight < measuredHeight) {
            modifiedHeightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.getMode(heightMeasureSpec));
        }

        super.onMeasure(modifiedWidthMeasureSpec, modifiedHeightMeasureSpec);
    }
}
