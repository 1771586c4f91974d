package valsavik.imageloading

import android.graphics.drawable.Drawable

// Receives the drawables of an image request; every callback does nothing by default.
interface ImageCallback {
    /**
     * Called with the loaded drawable; it may be null.
     */
    fun onSuccess(result: Drawable?) {}
    
    fun onError(error: Drawable?) {}
    
    fun onPlaceholder(placeholder: Drawable?) {}
}
