package com.dropbox.common.fragment.legacy

import android.app.Activity

abstract class StandardDialogFragmentWCallback<CallbackType> : StandardDialogFragment() {

    /**
     * A subclass implementation can call [callback] to invoke
     * callback method implementations in the activity.
     * Null means nobody to call back to.
     */
    var callback: CallbackType? = null
        private set

    @Deprecated("Deprecated in Java")
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)

        val callbackClass = returnPossiblyNullCallbackClass()
        // Unlike StandardCallbackFragment, a non-matching activity is tolerated and callback
        // simply stays null.
        if (callbackClass.isInstance(activity)) {
            // Unchecked cast; isInstance above has confirmed the type at runtime.
            callback = activity as CallbackType
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Reset on detach so no activity reference is kept after detaching.
        callback = null
    }

    abstract fun returnPossiblyNullCallbackClass() : Class<CallbackType>
}
