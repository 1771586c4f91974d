/*
 * Base fragment whose lifecycle callbacks each call the superclass first and then write the event
 * to Logger. The exposed observer field holds an observer that reacts to nothing.
 */
package io.valt.valtandroid.shared.violet

import com.dropbox.violet.VioletFragment
import valsavik.logging.Logger
import valsavik.violet.VioletPresenter
import valsavik.viewstate.PersistentState
import valsavik.viewstate.TransientState

abstract class EntryPointScreen<P : VioletPresenter<PS, TS, *>, PS : PersistentState, TS : TransientState> :
    VioletFragment<P, PS, TS>() {
    /**
     * JvmField makes the observer a plain public field for Java callers instead of a getter.
     */
    @JvmField
    val lifecycleObserver: NoOpLifecycleObserver = NoOpLifecycleObserver()

    override fun onDestroy() {
        super.onDestroy()
        Logger.log("onDestroy")
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Only the change to visible is logged, so the message always ends in "to false".
        if (!hidden) Logger.log("onHiddenChanged to $hidden")
    }

    override fun onPause() {
        super.onPause()
        Logger.log("onPause")
    }

    override fun onResume() {
        super.onResume()
        Logger.log("onResume")
    }

    override fun onStart() {
        super.onStart()
        Logger.log("onStart")
    }

    override fun onStop() {
        super.onStop()
        Logger.log("onStop")
    }
}
