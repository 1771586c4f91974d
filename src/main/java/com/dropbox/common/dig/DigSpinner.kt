/*
 * Indeterminate progress spinner that keeps an animated vector drawable looping. Whenever a new
 * indeterminate drawable is set, it starts the drawable and registers an end callback that starts
 * it again. The shared skipAnimation flag is read on every set: when it is true, the drawable is
 * shown but never started here.
 */
package com.dropbox.common.dig

import android.content.Context
import android.graphics.drawable.Animatable2
import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ProgressBar
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat

class DigSpinner : ProgressBar {
    companion object {
        /**
         * Static for Java callers, and it only affects drawables set after it changes.
         */
        @JvmField
        var skipAnimation = false
    }

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    init {
        isIndeterminate = true
    }

    override fun setIndeterminateDrawable(d: Drawable?) {
        super.setIndeterminateDrawable(d)
        if (skipAnimation) {
            return
        }
        // Restart the animation each time it ends so the spinner keeps looping
        if (d != null) {
            // The AndroidX compat drawable and the platform AnimatedVectorDrawable use separate
            // callback types, so each needs its own branch; any other drawable is set but not
            // started.
            if (d is AnimatedVectorDrawableCompat) {
                d.registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {
                    override fun onAnimationEnd(drawable: Drawable) {
                        // Posted, so the restart runs on a later pass of the view's message queue
                        // rather than inside the end callback.
                        post { d.start() }
                    }
                })
                d.start()
            } else if (d is AnimatedVectorDrawable) {
                d.registerAnimationCallback(object : Animatable2.AnimationCallback() {
                    override fun onAnimationEnd(drawable: Drawable) {
                        post { d.start() }
                    }
                })
                d.start()
            }
        }
    }
}
