/*
 * Adds a draggable scroll thumb to a RecyclerView, drawn over the list's right edge from a
 * drawable given in XML. Each draw maps the vertical scroll fraction onto the thumb's track.
 * Touches that start on the thumb are intercepted and turned into a thumb position and a matching
 * adapter position. The thumb is also shifted sideways by an animated offset: scrolling scrollable
 * content slides it to its resting spot and posts a task that can slide it one width to the right
 * 1500 ms later, and further scrolls push that task back. Whether the content counts as scrollable
 * is cached and recomputed only after an adapter or data change.
 */
package com.dropbox.common.android.ui.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import valsavik.util.ViewUtils;
import valsavik.resourceids.DimenIds;
import valsavik.resourceids.StyleableIds;

/**
 * Recycler view with fast scroll.
 */
public final class FastScrollRecyclerView extends RecyclerView {

    /**
     * hitRect, oldRect and newRect are scratch rectangles reused on each hit test and repaint, so
     * those paths allocate nothing; their contents only mean something inside the method that just
     * set them.
     */
    public final Rect hitRect = new Rect();
    public final Rect oldRect = new Rect();
    public final Rect newRect = new Rect();
    /**
     * Resting top-left of the thumb in view coordinates; an x below zero means no thumb is placed
     * and draw() skips it, which is why it starts at (-1, -1).
     */
    public final Point thumbPosition = new Point(-1, -1);
    /**
     * Extra displacement added to thumbPosition when drawing; x is animated between 0, the resting
     * spot, and thumbWidth, one thumb width further right.
     */
    public final Point scrollOffset = new Point(0, 0);
    public final Drawable thumbDrawable;
    /**
     * Posted by scheduleHide() and run 1500 ms later; it calls updateVisibility(2).
     */
    public final Runnable hideRunnable;

    /**
     * Set whenever the adapter or its data changes, so updateVisibility() recomputes scrollable
     * once instead of on every scroll.
     */
    public boolean needsScrollableCheck = true;
    public boolean scrollable;
    /**
     * showing and hiding are true only while the matching offset animation runs; a listener clears
     * each when that animation ends or is cancelled.
     */
    public boolean showing;
    public boolean hiding;
    public boolean dragging;

    public int thumbWidth;
    public int thumbHeight;
    /**
     * Distance from the thumb's top to the finger, so the thumb keeps the point it was grabbed at
     * while dragged.
     */
    public int dragOffset;
    public ValueAnimator positionAnimator;

    public boolean thumbPressed;
    public int touchSlop;
    /**
     * touchPadding widens the thumb's hit box on every side; the down point is kept in touchDownX
     * and touchDownY for the whole gesture because handleTouch() tests that point, not the current
     * one.
     */
    public int touchPadding;
    public int touchDownX;
    public int touchDownY;
    public int lastTouchY;
    /**
     * True for a gesture whose down landed on the thumb; it makes onTouchEvent() route events to
     * handleTouch() instead of normal scrolling.
     */
    public boolean dragIntercepted;

    public FastScrollRecyclerView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * If min exceeds max, max is returned.
     */
    public static int clamp(final int min, final int max, final int value) {
        return Math.min(Math.max(min, value), max);
    }

    public static float clampFloat(final float min, final float max, final float value) {
        return Math.min(Math.max(min, value), max);
    }

    /**
     * Jumps the list to the item at fraction y of the adapter's item count; stopScroll() first
     * halts any fling that would carry the list away from the jump. Example: y 0.5 with 200 items
     * gives position 100; y 1.0 gives 200, clamped to 199. An empty adapter leaves the list alone.
     */
    private void setRecyclerViewPosition(final float y) {
        final int itemCount = getAdapter().getItemCount();
        if (itemCount == 0) {
            return;
        }
        stopScroll();
        final int offset = (int) (y * itemCount);
        final int itemPosition = clamp(0, itemCount - 1, offset);
        scrollToPosition(itemPosition);
    }

    /**
     * Maps a fraction from 0 to 1 onto a thumb top between 0 and height minus thumbHeight.
     */
    private void setScrollerPosition(final float fraction) {
        setThumbPositionY((int) (fraction * (getHeight() - thumbHeight)));
    }

    @Override
    public void draw(final Canvas c) {
        // The thumb is drawn after the children so it lies over them, and updateThumb() runs every
        // frame so it follows the current scroll.
        super.draw(c);
        updateThumb();
        if (thumbPosition.x < 0 || thumbPosition.y < 0) {
            return;
        }

        // Example: width 1080 and thumbWidth 40 put the resting x at 1040; with offset x 40 the
        // left edge is 1080, entirely past the view's right edge.
        final int left = thumbPosition.x + scrollOffset.x;
        final int top = thumbPosition.y + scrollOffset.y;
        thumbDrawable.setBounds(left, top, left + thumbWidth, top + thumbHeight);
        thumbDrawable.draw(c);
    }

    /**
     * Animates scrollOffset.x from its current value to end over 250 ms on a decelerating curve,
     * reusing one animator. Cancelling a running animation fires its end listeners, which clears
     * showing or hiding. If the offset already equals end, the animator comes back unstarted, so
     * callers can use isRunning() to tell whether anything moves.
     */
    public final ValueAnimator animateScrollX(final int end) {
        if (positionAnimator != null && positionAnimator.isRunning()) {
            positionAnimator.cancel();
        }

        if (positionAnimator == null) {
            positionAnimator = ValueAnimator.ofInt(scrollOffset.x, end);
            positionAnimator.setInterpolator(new DecelerateInterpolator());
            positionAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(final ValueAnimator valueAnimator) {
                    setScrollOffset((int) valueAnimator.getAnimatedValue(), scrollOffset.y);
                }
            });
        } else {
            positionAnimator.cancel();
        }

        if (scrollOffset.x == end) {
            return positionAnimator;
        }

        positionAnimator.setDuration(250);
        positionAnimator.setIntValues(scrollOffset.x, end);
        positionAnimator.start();
        return positionAnimator;
    }

    public final void cancelHide() {
        removeCallbacks(hideRunnable);
    }

    /**
     * Moves dataObserver from the old adapter to the new one, so only the current adapter marks
     * the scrollable check stale, and forces a recheck for the new content.
     */
    public final void setAdapterInternal(final RecyclerView.Adapter<?> adapter) {
        final RecyclerView.Adapter<?> oldAdapter = getAdapter();
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(dataObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }
        needsScrollableCheck = true;
    }

    /**
     * downX and downY are the gesture's down point and lastY the newest y; returns whether the
     * thumb claims the event.
     */
    public final boolean handleTouch(
            final MotionEvent event,
            final int downX,
            final int downY,
            final int lastY)
    {
        boolean handled = false;

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (isPointInThumb(downX, downY)) {
                    thumbPressed = true;
                    dragOffset = downY - thumbPosition.y;
                    handled = true;
                }
                break;

            case MotionEvent.ACTION_MOVE: {
                //  Check whether we have started dragging now.
                final int y = (int) event.getY();
                // Dragging starts only when the gesture began on the thumb and the finger has
                // moved past the system touch slop; the parent is then told not to take the rest
                // of the gesture.
                if (!dragging && isPointInThumb(downX, downY) &&
                        (Math.abs(y - downY) > touchSlop))
                {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    dragging = true;
                    // When called from onTouchEvent(), lastY is the current y, so y minus
                    // dragOffset equals the thumb's present top and it does not jump by the slop.
                    // Example: thumb top 300 and down at 320 give dragOffset 20; the first move to
                    // 340 raises it to 40, and 340 minus 40 is still 300.
                    dragOffset += (lastY - downY);
                }

                // If we are dragging, update position.
                if (dragging) {
                    // Scroller takes priority. Move it without animation.
                    final int minY = 0;
                    final int maxY = getHeight() - thumbHeight;
                    final float range = (float) maxY - minY;
                    // Example: height 1000 and thumbHeight 100 give a range of 900; a target top
                    // of 450 yields fraction 0.5, moving the thumb to 450 and the list to the
                    // middle item.
                    final int clampedY = Math.max(minY, Math.min(maxY, y - dragOffset));
                    final float fraction = ((float) clampedY - minY) / range;
                    setScrollerPosition(fraction);
                    setRecyclerViewPosition(fraction);
                }

                // Moves are claimed only while the thumb is pressed.
                handled = thumbPressed;
                break;
            }

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Cancel drag if we are.
                dragOffset = 0;
                thumbPressed = false;
                if (dragging) {
                    dragging = false;
                }
                // Ending a gesture restarts the hide countdown.
                scheduleHide();
                break;
        }
        return handled;
    }

    /**
     * Animates the offset to thumbWidth, one thumb width right of the resting spot. Nothing
     * happens while that animation runs, and showing is set only when an animation actually
     * started.
     */
    public final void show() {
        if (!showing) {
            final int end = thumbWidth;
            final ValueAnimator animator = animateScrollX(end);
            if (animator.isRunning()) {
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(final Animator animation) {
                        showing = false;
                        animation.removeListener(this);
                    }
                });
                showing = true;
            }
        }
    }

    /**
     * Tests the resting position grown by touchPadding; the offset is ignored except in the fully
     * shifted case.
     */
    public final boolean isPointInThumb(final int x, final int y) {
        //  Invisible thumb can't be hit into or pressed in.
        if (scrollOffset.x == thumbWidth) {
            return false;
        }
        hitRect.set(
            thumbPosition.x,
            thumbPosition.y,
            thumbPosition.x + thumbWidth,
            thumbPosition.y + thumbHeight);
        hitRect.inset(-touchPadding, -touchPadding);
        return hitRect.contains(x, y);
    }

    /**
     * Every kind of data change only marks the scrollable check stale; the check itself runs in
     * updateVisibility().
     */
    public final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override public void onChanged() {
            super.onChanged();
            needsScrollableCheck = true;
        }
        @Override public void onItemRangeChanged(final int positionStart, final int itemCount) {
            super.onItemRangeChanged(positionStart, itemCount);
            needsScrollableCheck = true;
        }
        @Override public void onItemRangeInserted(final int positionStart, final int itemCount) {
            super.onItemRangeInserted(positionStart, itemCount);
            needsScrollableCheck = true;
        }
        @Override public void onItemRangeMoved(final int fromPosition, final int toPosition, int itemCount) {
            super.onItemRangeMoved(fromPosition, toPosition, itemCount);
            needsScrollableCheck = true;
        }

        @Override public void onItemRangeRemoved(final int positionStart, final int itemCount) {
            super.onItemRangeRemoved(positionStart, itemCount);
            needsScrollableCheck = true;
        }

        @Override public void onItemRangeChanged(final int positionStart, final int itemCount, final Object payload) {
            super.onItemRangeChanged(positionStart, itemCount, payload);
            needsScrollableCheck = true;
        }
    };
    /**
     * Places the thumb for the current frame. Grid layouts count rows, so 10 items in 3 spans give
     * 4 rows, and with no rows the thumb is unplaced. While dragging, the thumb stays where
     * handleTouch() put it, so the scroll position cannot fight the finger.
     */
    public void updateThumb() {
        final RecyclerView.Adapter<?> adapter = getAdapter();
        if (adapter == null) {
            //  There's no adapter to check against so the thumb is not updated.
            return;
        }

        //Get number of items based on the layout (if grid, then calculate number of rows)
        final RecyclerView.LayoutManager layoutManager = getLayoutManager();
        int itemCount = adapter.getItemCount();
        if (layoutManager instanceof GridLayoutManager) {
            final int spanCount = ((GridLayoutManager)layoutManager).getSpanCount();
            itemCount = (int) Math.ceil((double) itemCount / spanCount);
        }

        if (itemCount == 0) {
            // The clamp in setThumbPosition() stores this as (-1, 0); the negative x alone keeps
            // draw() from drawing.
            setThumbPosition(-1, -1);
            return;
        }

        if (!dragging) {
            syncThumbToScroll();
        }
    }

    @Override public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Starts the hide countdown as soon as the view is attached.
        scheduleHide();
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent event) {
        final int action = event.getActionMasked();
        final int x = (int) event.getX();
        final int y = (int) event.getY();

        // Reset on every call so a value left from the last gesture cannot route new events. Once
        // this method returns true, later events of the gesture go straight to onTouchEvent(), so
        // the flag stays set for that gesture.
        dragIntercepted = false;

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = x;
                touchDownY = y;
                lastTouchY = y;
                dragIntercepted = handleTouch(event, x, y, y);
                if (dragIntercepted) {
                    // Also stops this view's own parents from intercepting the rest of the thumb
                    // gesture.
                    requestDisallowInterceptTouchEvent(true);
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lets handleTouch() clear the press state and restart the hide countdown when a
                // gesture ends without being taken.
                handleTouch(event, touchDownX, touchDownY, lastTouchY);
                break;
        }

        return dragIntercepted || super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        boolean handled = false;
        if (dragIntercepted) {
            final int action = event.getActionMasked();
            final int x = (int) event.getX();
            final int y = (int) event.getY();

            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    touchDownX = x;
                    touchDownY = y;
                    lastTouchY = y;
                    handled = handleTouch(event, x, y, y);
                    break;

                case MotionEvent.ACTION_MOVE:
                    // lastTouchY is updated before the call, so handleTouch() receives the current
                    // y as lastY.
                    lastTouchY = y;
                    handled = handleTouch(event, touchDownX, touchDownY, y);
                    break;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    handled = handleTouch(event, touchDownX, touchDownY, lastTouchY);
                    break;
            }
        }

        // When the thumb handled the event, super is skipped, so the list does not also scroll
        // under the finger.
        return handled || super.onTouchEvent(event);
    }

    /**
     * Cancelling first keeps at most one hideRunnable pending, so each call restarts the full 1500
     * ms delay.
     */
    public final void scheduleHide() {
        cancelHide();
        postDelayed(hideRunnable, 1500);
    }

    /**
     * Repaints only the union of the full-height thumb column before and after the change; an
     * unchanged offset repaints nothing.
     */
    public final void setScrollOffset(final int scrollX, final int scrollY) {
        if (scrollOffset.x == scrollX && scrollOffset.y == scrollY) {
            return;
        }
        final int height = getHeight();
        oldRect.set(
                thumbPosition.x + scrollOffset.x,
                scrollOffset.y,
                thumbPosition.x + scrollOffset.x + thumbWidth,
                height + scrollOffset.y);

        scrollOffset.set(scrollX, scrollY);
        newRect.set(
                thumbPosition.x + scrollOffset.x,
                scrollOffset.y,
                thumbPosition.x + scrollOffset.x + thumbWidth,
                height + scrollOffset.y);

        oldRect.union(newRect);
        invalidate(oldRect);
    }

    public void setThumbPosition(final int x, final int y) {
        // Keeps the thumb's top within 0 to height minus thumbHeight, and repaints the old and new
        // columns the same way setScrollOffset() does.
        final int newY = clamp(0, getHeight() - thumbHeight, y);
        if (thumbPosition.x == x && thumbPosition.y == newY) {
            return;
        }
        final int height = getHeight();
        oldRect.set(
                thumbPosition.x + scrollOffset.x,
                scrollOffset.y,
                thumbPosition.x + scrollOffset.x + thumbWidth,
                height + scrollOffset.y);

        thumbPosition.set(x, newY);
        newRect.set(
                thumbPosition.x + scrollOffset.x,
                scrollOffset.y,
                thumbPosition.x + scrollOffset.x + thumbWidth,
                height + scrollOffset.y);

        oldRect.union(newRect);
        invalidate(oldRect);
    }

    /**
     * Animates the offset back to 0, the resting spot, then restarts the countdown, so while
     * scrolling keeps calling this, hideRunnable keeps being pushed back.
     */
    public final void hide() {
        if (!hiding) {
            final int end = 0;
            final ValueAnimator animator = animateScrollX(end);
            if (animator.isRunning()) {
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(final Animator animation) {
                        hiding = false;
                        animation.removeListener(this);
                    }
                });
                hiding = true;
            }
        }
        scheduleHide();
    }

    @Override
    public void setAdapter(final RecyclerView.Adapter adapter) {
        setAdapterInternal(adapter);
    }

    public void setThumbPositionY(final int y) {
        setThumbPosition(thumbPosition.x, y);
    }

    /**
     * Maps the scroll fraction onto the track at the right edge. Example: range 5000, extent 1000
     * and offset 2000 give 0.5; with height 1000 and thumbHeight 100 the top is 450, at x width
     * minus thumbWidth.
     */
    public final void syncThumbToScroll() {
        final int scrollRange = computeVerticalScrollRange();
        final int offset = computeVerticalScrollOffset();
        final int extent = computeVerticalScrollExtent();
        final float scrollY = (float) offset / (scrollRange - extent);
        float pos = clampFloat(0.0F, getHeight() - thumbHeight,
                scrollY * (getHeight() - thumbHeight));
        setThumbPosition(getWidth() - thumbWidth, (int) pos);
    }

    /**
     * direction 1 comes from onScrolled and calls hide(); 2 comes from hideRunnable and calls
     * show(). Both act only on scrollable content. On other content show() runs for either
     * direction, unless the thumb is pressed, when nothing happens.
     */
    public final void updateVisibility(final int direction) {
        if (needsScrollableCheck) {
            //  Find how scrollable we really are.
            final float range = computeVerticalScrollRange();
            // Example: range 3000 over extent 1000 gives 3, so the list is scrollable; range 2000
            // gives exactly 2, which is not.
            final float extent = computeVerticalScrollExtent();

            //  We are scrollable if the content is more than two pages long.
            scrollable = (range / extent) > 2.0F;
            needsScrollableCheck = false;
        }

        if (scrollable || thumbPressed) {
            if (scrollable) {
                if (direction == 1) {
                    hide();
                } else if (direction == 2) {
                    show();
                }
            }
        } else {
            show();
        }
    }

    /**
     * Reads the required scroller drawable, whose intrinsic size sets thumbWidth and thumbHeight,
     * plus the system touch slop and the padding dimension. The TypedArray is recycled in a
     * finally block so it is returned even if reading fails. Each scroll then calls
     * updateVisibility(1).
     */
    public FastScrollRecyclerView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewUtils.checkNotNull(context);
        ViewUtils.checkNotNull(attrs);
        final TypedArray styledAttrs = context.getTheme().obtainStyledAttributes(
                attrs, StyleableIds.FastScrollRecyclerView, 0, 0);

        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        touchPadding = context.getResources().getDimensionPixelSize(DimenIds.fast_scroller_touch_padding);

        try {
            thumbDrawable = ViewUtils.checkNotNull(styledAttrs.getDrawable(StyleableIds.FastScrollRecyclerView_scroller),
                    "FastScrollRecyclerView needs a scroller drawable. Set the scroller drawable using 'app:scroll' in the xml.");
            thumbWidth = thumbDrawable.getIntrinsicWidth();
            thumbHeight = thumbDrawable.getIntrinsicHeight();
        } finally {
            styledAttrs.recycle();
        }

        hideRunnable = new Runnable() {
            @Override
            public void run() {
                updateVisibility(2);
            }
        };

        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
                super.onScrolled(recyclerView, dx, dy);
                updateVisibility(1);
            }
        });
    }
}
