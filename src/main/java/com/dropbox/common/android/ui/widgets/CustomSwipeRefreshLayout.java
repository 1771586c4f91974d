/*
 * SwipeRefreshLayout that decides whether the content can still scroll up from a view chosen
 * through setTargetView rather than from its own default target.
 */
package com.dropbox.common.android.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.core.view.ViewCompat;

public class CustomSwipeRefreshLayout extends SwipeRefreshLayout {

    public interface CanChildScrollUpListener {}

    public View targetView;

    public CustomSwipeRefreshLayout(Context context) {
        super(context);
    }

    public CustomSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTargetView(View targetView) {
        this.targetView = targetView;
    }

    @Override
    public boolean canChildScrollUp() {
        // With no target, the content is treated as unable to scroll up, so a pull always starts a
        // refresh.
        if (targetView == null) {
            return false;
        }

        // Direction -1 checks upward scrolling; while the target can still scroll up, the pull
        // scrolls it instead of refreshing.
        return ViewCompat.canScrollVertically(targetView, -1);
    }

    public void setCanChildScrollUpListener(CanChildScrollUpListener canChildScrollUpListener) {
    }

}
