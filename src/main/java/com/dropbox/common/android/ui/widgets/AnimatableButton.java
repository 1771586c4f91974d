package com.dropbox.common.android.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class AnimatableButton extends AppCompatButton {

    public interface AnimationHandler {

    }

    public boolean animating = false;
    public long animationDuration;

    /**
     * Running this always throws, because getAnimationHandler returns null. It must not be posted
     * until a handler is actually stored.
     */
    public Runnable animationRunnable = new Runnable() {
        @Override
        public void run() {
            getAnimationHandler(AnimatableButton.this);
            // No handler is ever available, so running this always fails.
            throw new NullPointerException();
        }
    };

    public AnimatableButton(Context context) {
        this(context, null);
    }

    public AnimatableButton(Context context, AttributeSet attrs) {
        // The default button style attribute is passed on to the superclass.
        this(context, attrs, androidx.appcompat.R.attr.buttonStyle);
    }

    public AnimatableButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only the duration is kept. The handler argument is dropped.
     */
    public void setAnimationHandler(AnimationHandler handler, long duration) {
        animationDuration = duration;
    }

    // The handler passed to setAnimationHandler is not stored, so there is never one.
    public static AnimationHandler getAnimationHandler(AnimatableButton button) {
        return null;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
