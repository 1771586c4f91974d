/*
 * Sheet whose inner container height follows a SheetState: zero when hidden or hiding, a
 * configured collapsed height, half the available height, or full height. The available height
 * comes from layout changes of the wrapper view, and applyCurrentState maps the current state to a
 * container height. setState sets the state and runs a 200 ms height animation through
 * animateToState. Touch handling lives in ScrollGestureListener, created by setSnappingBehavior:
 * scrolls resize the container directly, and flings call settleAfterDrag, which picks a target
 * state and springs to its height. resizeMode is shared by all of these: it is PROGRAMMATIC_RESIZE
 * while an animation or spring runs, which makes onContainerHeightChanged wait instead of
 * reapplying the state, and MANUAL_SCROLLING_RESIZE during a scroll, which stops a running
 * animation from writing heights.
 */
package com.dropbox.common.android.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;

import androidx.core.view.GestureDetectorCompat;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import valsavik.resourceids.DimenIds;
import valsavik.resourceids.IdResources;
import valsavik.resourceids.LayoutResources;
import valsavik.resourceids.StyleableIds;
import valsavik.util.ViewUtils;

public final class CollapsibleHalfSheetView extends FrameLayout {

    /**
     * Static, so all sheets share one interpolator instance.
     */
    public static final AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();

    /**
     * When true, the sheet can settle at collapsedHeight and a single tap expands it; when false,
     * drags bottom out at minUncollapsedHeight and taps are not consumed.
     */
    public boolean snappingEnabled;
    public FrameLayout container;
    public GestureDetectorCompat gestureDetector;

    /**
     * Starts as HIDDEN, set at the end of initViews.
     */
    public SheetState state;
    /**
     * When set, applyCurrentState asserts that the state is FULL_SCREEN.
     */
    public boolean fullScreenOnly;
    /**
     * Height of the wrapper view from its latest layout; stays 0 until the first layout change
     * reaches onContainerHeightChanged.
     */
    public int fullScreenHeight;
    public int collapsedHeight;
    /**
     * HALF_SCREEN is allowed only when fullScreenHeight is at least this many pixels.
     */
    public int halfScreenMinHeight;
    /**
     * Lower bound for drag heights when snapping is disabled; read from XML or set through
     * setHeightsForResizing.
     */
    public int minUncollapsedHeight;
    public ResizeMode resizeMode = ResizeMode.NONE;
    public int pointerId = -1;
    public boolean motionEventsEnabled = true;

    public interface SheetListener {

    }

    public enum ResizeMode {
        NONE,
        PROGRAMMATIC_RESIZE,
        MANUAL_SCROLLING_RESIZE;
    }

    public enum SheetState {
        HALF_SCREEN,
        FULL_SCREEN,
        COLLAPSED,
        HIDING,
        HIDDEN;

        /**
         * True only for HALF_SCREEN and FULL_SCREEN.
         */
        public boolean isExpanded() {
            return this != COLLAPSED && this != HIDING && this != HIDDEN;
        }
    }

    /**
     * Carries the target state of one animateToState call and commits it only when the animation
     * ends.
     */
    public class ResizeAnimationListener implements Animation.AnimationListener {

        public final SheetState state;

        public ResizeAnimationListener(final SheetState state) {
            this.state = state;
        }

        @Override
        public void onAnimationStart(Animation animation) {
            resizeMode = ResizeMode.PROGRAMMATIC_RESIZE;
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            resizeMode = ResizeMode.NONE;
            // State is assigned at the end, so during the animation getState still reports the
            // earlier state unless setState already assigned it.
            assignState(state);

            // re-apply the state so the container height matches it.
            applyCurrentState();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {}
    }

    /**
     * Field order must match between the Parcel constructor and writeToParcel, since values are
     * read back by position.
     */
    public static class SavedState extends BaseSavedState {
        public SheetState sheetState;
        public boolean fullScreenOnly;
        public boolean snappingEnabled;

        public SavedState(final Parcelable superState) {
            super(superState);
        }

        public SavedState(Parcel in) {
            super(in);
            sheetState = (SheetState) in.readSerializable();
            fullScreenOnly = in.readByte() != 0;
            snappingEnabled = in.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeSerializable(sheetState);
            // Booleans are written as one byte each, 1 or 0, and read back as != 0.
            out.writeByte((byte) (fullScreenOnly ? 1 : 0));
            out.writeByte((byte) (snappingEnabled ? 1 : 0));
        }

        public static final Creator<SavedState> CREATOR =
                new Creator<SavedState>() {
                    @Override
                    public SavedState createFromParcel(Parcel in) {
                        return new SavedState(in);
                    }

                    @Override
                    public SavedState[] newArray(int size) {
                        return new SavedState[size];
                    }
                };
    }

    public CollapsibleHalfSheetView(Context context) {
        super(context);
        initViews(context, null);
    }

    public CollapsibleHalfSheetView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        initViews(context, attrs);
    }

    public CollapsibleHalfSheetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    private SheetListener getListener() {
        // setListener does not store a listener, so there is none to notify.
        return null;
    }

    public View getContainer() {
        return container;
    }

    public int getCurrentContainerHeight() {
        // In FULL_SCREEN this is MATCH_PARENT (-1) rather than a pixel count, because setHeight
        // stores that constant for full screen.
        return container.getLayoutParams().height;
    }

    public SheetState getState() {
        return state;
    }

    private int getCollapsedHeight() {
        return collapsedHeight;
    }

    private int getFullScreenHeight() {
        return fullScreenHeight;
    }

    private int getHalfScreenHeight() {
        // Integer division rounds down, e.g. 1601 px available gives 800 px.
        return getFullScreenHeight() / 2;
    }

    private int getHiddenHeight() {
        return 0;
    }

    private int getMinimumContainerHeight() {
        // Snapping sheets can shrink to collapsedHeight; non-snapping ones stop at
        // minUncollapsedHeight.
        return snappingEnabled ? collapsedHeight : minUncollapsedHeight;
    }

    private void setBoundedHeight(final int height) {
        // Clamps between the minimum and the full height, e.g. with minimum 100 and full 1600, a
        // request of 2000 becomes 1600 and 50 becomes 100.
        setHeight(Math.max(getMinimumContainerHeight(), Math.min(height, getFullScreenHeight())));
    }

    private void setBoundedHeightForHiding(final int height) {
        // Same clamp, but with 0 as the floor so a hiding sheet can shrink below the collapsed or
        // minimum height.
        setHeight(Math.max(getHiddenHeight(), Math.min(height, getFullScreenHeight())));
    }

    private void setHeight(final int height) {
        ViewGroup.LayoutParams lp = container.getLayoutParams();
        // Full screen always uses MATCH_PARENT whatever height is passed, so the container follows
        // the parent's size rather than a stored pixel value.
        if (state == SheetState.FULL_SCREEN) {
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            container.setLayoutParams(lp);
        } else if (lp.height != height) {
            lp.height = Math.min(height, fullScreenHeight);
            container.setLayoutParams(lp);
        }
    }

    /**
     * HIDING and HIDDEN both map to 0; the default branch is only reached for a null-free enum
     * value not listed here.
     */
    public final int getHeightForState(final SheetState newState) {
        int finalHeight;
        switch (newState) {
            case HALF_SCREEN:
                finalHeight = getHalfScreenHeight();
                break;
            case FULL_SCREEN:
                finalHeight = getFullScreenHeight();
                break;
            case HIDDEN:
            case HIDING:
                finalHeight = getHiddenHeight();
                break;
            case COLLAPSED:
                finalHeight = getCollapsedHeight();
                break;
            default:
                throw new IllegalArgumentException("Unknown state: " + newState);
        }
        return finalHeight;
    }

    public final void animateToState(final SheetState newState) {
        final int destinationHeight = getHeightForState(newState);

        // a sheet that is being hidden is treated as hidden once it animates to a visible height
        if (destinationHeight != getHiddenHeight() && state == SheetState.HIDING) {
            assignState(SheetState.HIDDEN);
        }

        // if sheet currently not visible, then set the target bounded height and avoid any resizing
        if (getVisibility() != View.VISIBLE) {
            setHeight(destinationHeight);
            return;
        }

        final ResizeAnimationListener listener = new ResizeAnimationListener(newState);
        // The animation starts from the container's actual height, which may be a mid-drag or
        // mid-spring value rather than the height of the current state.
        final int startHeight = container.getHeight();
        final int stopHeight = destinationHeight;

        Animation anim =
                new Animation() {
                    @Override
                    public void applyTransformation(float interpolatedTime, Transformation t) {
                        // Heights are written only while the mode is PROGRAMMATIC_RESIZE, so a
                        // scroll that switches to MANUAL_SCROLLING_RESIZE stops this animation
                        // from overriding the finger. For example, from 200 to 800 at interpolated
                        // time 0.5, the height is 200 + 300 = 500.
                        if (resizeMode == ResizeMode.PROGRAMMATIC_RESIZE) {
                            int heightDiff = stopHeight - startHeight;
                            setHeight(startHeight + (int) (heightDiff * interpolatedTime));
                        }
                    }
                };
        anim.setDuration(200);
        anim.setInterpolator(interpolator);
        anim.setAnimationListener(listener);

        // if the container has not been measured yet, request a layout and give it a minimal
        // height before animating towards a non-zero height.
        if (destinationHeight > 0 && container.getMeasuredHeight() == 0) {
            container.requestLayout();
            setHeight(1);
        }

        // Set before starting so the first frames already pass the check in applyTransformation;
        // the listener's onAnimationStart sets it again.
        resizeMode = ResizeMode.PROGRAMMATIC_RESIZE;

        container.startAnimation(anim);
    }

    public final void initViews(Context context, AttributeSet attrs) {
        // Inflated with this view as root, so the sheet layout is attached directly as children.
        LayoutInflater.from(context).inflate(LayoutResources.collapsible_half_sheet_layout, this);

        container = (FrameLayout) findViewById(IdResources.collapsible_half_sheet_container);
        halfScreenMinHeight =
                getResources().getDimensionPixelSize(DimenIds.minimum_screen_height_for_half_screen);

        // Wrapper size changes drive fullScreenHeight through onWrapperLayoutChanged.
        findViewById(IdResources.collapsible_half_sheet_wrapper)
                .addOnLayoutChangeListener(this::onWrapperLayoutChanged);

        // Without XML attributes, collapsedHeight and minUncollapsedHeight stay 0 until
        // setHeightsForResizing is called.
        if (attrs != null) {
            TypedArray a =
                    context.obtainStyledAttributes(attrs, StyleableIds.CollapsibleHalfSheetView, 0, 0);
            // getDimension returns a float in pixels, truncated here to int.
            collapsedHeight =
                    (int) a.getDimension(StyleableIds.CollapsibleHalfSheetView_collapsedHeight, 0.0f);
            minUncollapsedHeight =
                    (int)
                            a.getDimension(StyleableIds.CollapsibleHalfSheetView_minUncollapsedHeight, 0.0f);
            a.recycle();
        }

        container.addOnLayoutChangeListener(
                new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(
                            View v,
                            int left,
                            int top,
                            int right,
                            int bottom,
                            int oldLeft,
                            int oldTop,
                            int oldRight,
                            int oldBottom) {
                        getListener();
                    }
                });

        // We're starting hidden
        state = SheetState.HIDDEN;
    }

    public final void onWrapperLayoutChanged(
            View view,
            int left,
            int top,
            int right,
            int bottom,
            int oldLeft,
            int oldTop,
            int oldRight,
            int oldBottom) {
        // Any change of the wrapper's bounds, even a pure move, reports its height; e.g. top 0 and
        // bottom 1600 report 1600, and onContainerHeightChanged ignores it if unchanged.
        if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
            onContainerHeightChanged(bottom - top);
        }
    }

    public final void onContainerHeightChanged(int newHeight) {
        // nothing to do if the available height did not change
        if (fullScreenHeight == newHeight) {
            return;
        }

        // Stored even during a programmatic resize, so the later applyCurrentState from the
        // animation end uses the new height.
        this.fullScreenHeight = newHeight;

        // a running programmatic resize re-applies the state when its animation ends
        if (resizeMode == ResizeMode.PROGRAMMATIC_RESIZE) {
            return;
        }

        // Recomputes the container height for the current state, which also moves HALF_SCREEN to
        // FULL_SCREEN if half screen is no longer allowed.
        applyCurrentState();
    }

    public boolean canShowHalfScreen() {
        return getFullScreenHeight() >= halfScreenMinHeight;
    }

    /**
     * Acts only when the sheet is collapsed, hiding or hidden; an expanded sheet is left as it is.
     */
    public final void toggleHalfOrFullScreen() {
        if (state.isExpanded()) {
            return;
        }

        if (canShowHalfScreen()) {
            animateToState(SheetState.HALF_SCREEN);
        } else {
            animateToState(SheetState.FULL_SCREEN);
        }
    }

    @Override
    public void onRestoreInstanceState(final Parcelable state) {
        // Assumes the parcelable is this view's SavedState; any other type fails the cast.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        // The state is restored without animation before the gesture detector is rebuilt; a saved
        // fullScreenOnly with a non-full-screen state fails the assertion in applyCurrentState.
        setStateWithoutAnimation(savedState.sheetState, savedState.fullScreenOnly);
        setSnappingBehavior(savedState.snappingEnabled);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);
        savedState.sheetState = state;
        savedState.fullScreenOnly = fullScreenOnly;
        savedState.snappingEnabled = snappingEnabled;
        return savedState;
    }

    public void setContainerVisibility(int visibility) {
        container.setVisibility(visibility);
    }

    public void setListener(final SheetListener listener) {
    }

    public void setSnappingBehavior(final boolean hasToolbar) {
        snappingEnabled = hasToolbar;
        // A new detector is built each time because ScrollGestureListener keeps its own copy of
        // the snapping flag.
        gestureDetector = new GestureDetectorCompat(getContext(), new ScrollGestureListener(hasToolbar));
    }

    /**
     * Stores whether motion events (scroll, fling, etc...) are enabled. Default is true.
     */
    public void setMotionEventsEnabled(boolean enabled) {
        this.motionEventsEnabled = enabled;
    }

    /** Sets the state of the CollapsibleHalfSheet and animates to its height. */
    public void setState(final SheetState newState) {
        // Requesting the current state does nothing, so no animation runs.
        if (state == newState) {
            return;
        }

        // Assigned before animating, so getState reports the target at once; the animation
        // listener assigns it again when it ends.
        assignState(newState);
        animateToState(newState);
    }

    /**
     * Sets the CollapsibleHalfSheet state and the fullScreenOnly flag without animation, e.g. for
     * instance state restoration.
     */
    public void setStateWithoutAnimation(SheetState newState, boolean fullScreenOnly) {
        this.state = newState;
        this.fullScreenOnly = fullScreenOnly;
        applyCurrentState();
    }

    public final void applyCurrentState() {
        // Ensure we've selected a valid state.
        ViewUtils.assertTrue(!fullScreenOnly || state == SheetState.FULL_SCREEN, "Assert failed.");

        // Ensure we've selected a valid state.
        if (state == SheetState.HALF_SCREEN && !canShowHalfScreen()) {
            // Happens when the available height is below halfScreenMinHeight, e.g. after a smaller
            // layout.
            assignState(SheetState.FULL_SCREEN);
        }

        // Set the appropriate height.
        setHeight(getHeightForState(state));
    }

    /**
     * Positions the CollapsibleHalfSheet to its state after a drag event. Takes velocity into
     * account, and persists resizing interactions by springing to the next position.
     */
    public final void settleAfterDrag(final int startHeight, final float velocity) {
        // Marked programmatic first, so a layout change during the spring only stores the new
        // height instead of reapplying the state.
        resizeMode = ResizeMode.PROGRAMMATIC_RESIZE;

        final SheetState newState;
        int finalHeight;
        final boolean showHalfScreen = canShowHalfScreen();
        final int minimumContainerHeight = getMinimumContainerHeight();
        final int halfScreenDividerHeight = getHalfScreenHeight();
        final int fullScreenDividerHeight = getFullScreenHeight();

        // A hiding sheet always finishes hiding, whatever the drag position or velocity.
        if (state == SheetState.HIDING) {
            newState = SheetState.HIDDEN;
            finalHeight = getHiddenHeight();
        } else if (velocity == 0) {
            // no fling, check positions
            final int distanceToCollapsed = Math.abs(startHeight - minimumContainerHeight);
            final int distanceToDivider =
                    showHalfScreen ? Math.abs(startHeight - halfScreenDividerHeight) : Integer.MAX_VALUE;
            final int distanceToFullScreen = Math.abs(startHeight - fullScreenDividerHeight);
            final int minimumDistance =
                    Math.min(
                            distanceToCollapsed, Math.min(distanceToDivider, distanceToFullScreen));
            if (minimumDistance == distanceToFullScreen) {
                finalHeight = fullScreenDividerHeight;
                newState = SheetState.FULL_SCREEN;
            } else if (minimumDistance == distanceToDivider) {
                finalHeight = halfScreenDividerHeight;
                newState = SheetState.HALF_SCREEN;
            } else {
                finalHeight = minimumContainerHeight;
                newState = SheetState.COLLAPSED;
            }
        } else if (velocity < 0) {
            // fling up
            if (showHalfScreen && startHeight < halfScreenDividerHeight) {
                finalHeight = halfScreenDividerHeight;
                newState = SheetState.HALF_SCREEN;
            } else {
                finalHeight = fullScreenDividerHeight;
                newState = SheetState.FULL_SCREEN;
            }
        } else {
            // fling down
            if (!showHalfScreen || startHeight <= halfScreenDividerHeight) {
                finalHeight = minimumContainerHeight;
                newState = SheetState.COLLAPSED;
            } else {
                finalHeight = halfScreenDividerHeight;
                newState = SheetState.HALF_SCREEN;
            }
        }
        // Already at the target, so no spring runs and the mode is cleared right away.
        if (startHeight == finalHeight) {
            resizeMode = ResizeMode.NONE;
        } else {
            // Velocity is negated because it is in screen Y, which grows downward, while the
            // spring value is a height that grows upward; clamping stops the height at the target
            // instead of bouncing past it, and 700 and 30 are the spring's tension and friction.
            SpringSystem.create()
                    .createSpring()
                    .setCurrentValue(startHeight)
                    .setEndValue(finalHeight)
                    .setVelocity(-velocity)
                    .setOvershootClampingEnabled(true)
                    .setSpringConfig(new SpringConfig(700.0, 30.0))
                    .addListener(
                            new SimpleSpringListener() {
                                @Override
                                public void onSpringAtRest(Spring spring) {
                                    // Only the mode is reset at rest; the state was already
                                    // assigned below when the spring was created.
                                    resizeMode = ResizeMode.NONE;
                                }

                                @Override
                                public void onSpringUpdate(Spring spring) {
                                    // Only a settle that started while hiding reaches HIDDEN, and
                                    // it uses the 0 floor so the sheet can shrink below the
                                    // minimum height.
                                    if (newState == SheetState.HIDDEN) {
                                        setBoundedHeightForHiding((int) spring.getCurrentValue());
                                    } else {
                                        setBoundedHeight((int) spring.getCurrentValue());
                                    }
                                }
                            });
        }

        // Without snapping behavior, settling at the minimum container height keeps the current
        // state.
        if (finalHeight != minimumContainerHeight || snappingEnabled) {
            // Runs right away, before the spring finishes, so getState reports the target during
            // the spring.
            assignState(newState);
        }
    }

    public final void assignState(SheetState newState) {
        state = newState;
    }

    public void setHeightsForResizing(int collapsedHeight, int minUncollapsedHeight) {
        this.collapsedHeight = collapsedHeight;
        this.minUncollapsedHeight = minUncollapsedHeight;
        // New heights apply at once to the current state.
        applyCurrentState();
    }



    /**
     * Turns touch gestures into sheet resizing: down records the start height, scroll resizes
     * live, fling settles, and tap expands when snapping.
     */
    public class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * Fixed when the listener is created; setSnappingBehavior replaces the listener to change
         * it.
         */
        public final boolean snappingEnabled;
        public int initialHeight;

        public ScrollGestureListener(boolean snappingEnabled) {
            this.snappingEnabled = snappingEnabled;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // Scroll and fling offsets are measured from this height, recorded at touch down.
            initialHeight = container.getHeight();
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Without snapping, taps are not consumed; with it, a tap expands a collapsed or
            // hidden sheet.
            if (!snappingEnabled) {
                return super.onSingleTapUp(e);
            } else {
                toggleHalfOrFullScreen();
                return true;
            }
        }

        @Override
        public boolean onFling(MotionEvent startEvent, MotionEvent moveEvent, float velocityX, float velocityY) {
            // sign the velocity by the direction of the drag
            final float velocity =
                    moveEvent.getY() - startEvent.getY() < 0
                            ? Math.abs(velocityY) * -1
                            : Math.abs(velocityY);
            // Positive when the finger moved up, which grows the sheet, e.g. initialHeight 400
            // with Y going from 1000 to 900 gives a start height of 500.
            final float distanceY = startEvent.getY() - moveEvent.getY();
            final int startHeight = (int) (initialHeight + distanceY);

            settleAfterDrag(startHeight, velocity);
            return true;
        }

        @Override
        public boolean onScroll(
                MotionEvent startEvent,
                MotionEvent moveEvent,
                float distanceX,
                float distanceY) {
            // Without a start event there is no reference point, so the scroll is not consumed.
            if (startEvent == null) {
                return false;
            }

            // Switching to manual mode makes a running animation's applyTransformation stop
            // writing heights.
            resizeMode = ResizeMode.MANUAL_SCROLLING_RESIZE;

            // Raw screen coordinates are used, so moving the container under the finger does not
            // change the measured distance.
            final float distance = startEvent.getRawY() - moveEvent.getRawY();
            final int nH = (int) (initialHeight + distance);
            // Clamped between the minimum container height and the full height while dragging.
            setBoundedHeight(nH);
            return true;
        }
    }
}
