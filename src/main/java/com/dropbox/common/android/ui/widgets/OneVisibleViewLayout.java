/*
 * A FrameLayout that switches which of its direct children is visible, chosen by view id, either
 * at once or with a 300 ms cross-fade. showView drives every switch: it either calls
 * setOnlyOneViewVisible directly, or records the target in mPendingView, makes it visible and runs
 * the shared animator. That animator raises mPendingView's alpha while lowering every other
 * child's, and its end listener finishes through setOnlyOneViewVisible. After each settled switch,
 * assertOneVisibleChild checks that no more than one child is left visible.
 */
package com.dropbox.common.android.ui.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import valsavik.util.ViewUtils;

public final class OneVisibleViewLayout extends FrameLayout {

    /**
     * The child being faded in; the animator's update and end listeners both read it, so it must
     * be assigned before the animator starts or is cancelled.
     */
    public View mPendingView;
    /**
     * Null until the first animated showView builds it; the same instance is then cancelled and
     * restarted for later switches.
     */
    public ValueAnimator mFadeAnimator;
    /**
     * Visibility given to every non-shown child at the end of a switch; setHiddenVisibility allows
     * only GONE or INVISIBLE.
     */
    public int mHiddenVisibility = View.GONE;

    public OneVisibleViewLayout(Context context) {
        super(context);
        assertOneVisibleChild();
    }

    public OneVisibleViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        assertOneVisibleChild();
    }

    public OneVisibleViewLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        assertOneVisibleChild();
    }
    
    /**
     * Children are matched by id, so two children sharing the shown id would both become visible.
     * Alpha is reset to 1 because a cancelled fade can leave the shown view part-transparent,
     * while hidden children keep whatever alpha they had.
     */
    private void setOnlyOneViewVisible(int viewId) {
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; ++i) {
            final View child = getChildAt(i);
            if (child.getId() == viewId) {
                child.setVisibility(View.VISIBLE);
                child.setAlpha(1.0f);
            } else {
                child.setVisibility(mHiddenVisibility);
            }
        }

        assertOneVisibleChild();
    }

    // Creates the cross-fade animator; showView starts it.
    public final void startFadeAnimation() {
        mFadeAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        mFadeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Example: at an animated value of 0.25 the pending view has alpha 0.25 and each
                // other child has alpha 0.75, so the two views cross over at 0.5.
                final int childCount = getChildCount();
                final float animatedValue = (Float)animation.getAnimatedValue();
                for (int i = 0; i < childCount; ++i) {
                    final View child = getChildAt(i);
                    if (child == mPendingView) {
                        child.setAlpha(animatedValue);
                    } else {
                        child.setAlpha(1.0f - animatedValue);
                    }
                }
            }
        });

        mFadeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // ValueAnimator also calls end listeners when cancel() stops a running animation,
                // so a cancelled fade settles here on whatever mPendingView holds at that moment.
                setOnlyOneViewVisible(mPendingView.getId());
            }
        });

        mFadeAnimator.setDuration(300L);
    }
    
    public final void assertOneVisibleChild() {
        final int childCount = getChildCount();
        if (childCount == 0) {
            return;
        }

        boolean foundOneVisibleView = false;
        for (int i = 0; i < childCount; ++i) {
            final View child = getChildAt(i);
            if (child.getVisibility() == View.VISIBLE) {
                ViewUtils.assertFormatted(
                    !foundOneVisibleView,
                    "Assert failed: %1$s",
                    "Only one visible child allowed"
                );
                foundOneVisibleView = true;
            }
        }
    }

    public void showViewWithoutAnimation(int viewId) {
        showView(viewId, false);
    }

    public void showView(int viewToShowId, boolean animate) {
        // With no children there is nothing to switch, and the id lookup below would fail.
        if (getChildCount() == 0)
            return;
            
        final View viewToShow = findViewById(viewToShowId);
        ViewUtils.assertFormatted(
            viewToShow != null,
            "Assert failed: %1$s",
            "Cannot find view with given id in the hierarchy"
        );

        // The target may already be visible, either as the settled view or as one side of a
        // running fade; either way the state is settled without animating.
        if (viewToShow.getVisibility() == View.VISIBLE) {
            if (mFadeAnimator != null && mFadeAnimator.isRunning()) {
                mFadeAnimator.cancel();
            }

            // Runs after any cancel-triggered end callback, so the requested view wins even if
            // that callback chose a different one.
            setOnlyOneViewVisible(viewToShowId);

            return;
        }

        mPendingView = viewToShow;

        if (animate) {
            if (mFadeAnimator == null) {
                startFadeAnimation();
            } else {
                // mPendingView already holds the new target, so if a fade is running, this
                // cancel's end callback snaps the new target visible and hides the rest before the
                // fresh fade begins.
                mFadeAnimator.cancel();
            }

            // Must be visible before start, or the fade-in frames would not be drawn.
            mPendingView.setVisibility(View.VISIBLE);
            mFadeAnimator.start();
        } else {
            setOnlyOneViewVisible(viewToShowId);
        }
    }

    /**
     * Takes effect at the next switch; children that are already hidden keep their current
     * visibility.
     */
    public void setHiddenVisibility(int hiddenVisibility) {
        ViewUtils.assertTrue(
                hiddenVisibility == View.GONE || hiddenVisibility == View.INVISIBLE, 
                "Assert failed.");
        mHiddenVisibility = hiddenVisibility;
    }
}
