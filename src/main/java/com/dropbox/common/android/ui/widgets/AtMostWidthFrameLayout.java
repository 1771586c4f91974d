/*
 * Changes an exact width constraint into an upper bound, so the frame can be narrower than its
 * parent asks when its content is narrower.
 */
package com.dropbox.common.android.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * FrameLayout that measures exact width as at most.
 */
public class AtMostWidthFrameLayout extends FrameLayout {

    public AtMostWidthFrameLayout(Context context) {
        this(context, null);
    }

    public AtMostWidthFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AtMostWidthFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only EXACTLY is rewritten. AT_MOST and UNSPECIFIED widths, and the height spec, pass
        // through unchanged.
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        if (mode == MeasureSpec.EXACTLY) {
            // Example: an exact width of 400 becomes at most 400. Content 250 wide then measures
            // the frame at 250 instead of 400.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
