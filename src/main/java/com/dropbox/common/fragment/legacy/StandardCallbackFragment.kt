package com.dropbox.common.fragment.legacy

import android.app.Activity
import androidx.fragment.app.Fragment
import valsavik.ui.BackHandler

/**
 * A subclass implementation can call [callback] to reach
 * the activity this fragment is attached to.
 * The fragment fails and refuses to attach if the activity
 * does not implement the class returned by
 * [returnPossiblyNullCallbackClass].
 */
abstract class StandardCallbackFragment<CallbackType> : Fragment(), BackHandler {

    abstract fun returnPossiblyNullCallbackClass() : Class<CallbackType>

    protected var callback : CallbackType? = null
        private set

    @Deprecated("Deprecated in Java")
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // Throws IllegalStateException when the activity does not implement the callback class,
        // which stops the attach.
        check(returnPossiblyNullCallbackClass().isInstance(activity))
        callback = returnPossiblyNullCallbackClass().cast(activity)
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared on detach so the fragment holds no reference to a finished activity; callback is
        // null outside attach.
        callback = null
    }

    /**
     * Never consumes back presses, so the host handles them as usual.
     */
    override fun consumeBack() = false
}
