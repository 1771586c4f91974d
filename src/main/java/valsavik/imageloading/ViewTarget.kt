package valsavik.imageloading

import android.view.View

// An image callback that is bound to a view.
interface ViewTarget<T : View> : ImageCallback {
    /**
     * The view this target draws the image into.
     */
    val view: T
}
