/*
 * A CoordinatorLayout with the three standard view constructors. Its onInterceptTouchEvent
 * override returns the parent class's result unchanged, so touch interception behaves as it does
 * in CoordinatorLayout.
 */
package com.dropbox.common.android.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import valsavik.widgethelpers.OnInterceptTouchListener;

public class InterceptTouchCoordinatorLayout extends CoordinatorLayout {
    public InterceptTouchCoordinatorLayout(Context context) {
        super(context);
    }

    public InterceptTouchCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptTouchCoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Passes every event to CoordinatorLayout, which decides interception for the behaviors
     * attached to its children.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    public void setOnInterceptTouchListener(OnInterceptTouchListener onInterceptTouchListener) {
        // The listener is not used.
    }

}
