/*
 * Holds four independent lists of input listeners, one per kind, each open for callers to add or
 * remove entries.
 */
package valsavik.viewtracking

import valsavik.input.ContentChangeListener
import valsavik.input.KeyHandler
import valsavik.input.MotionEventDispatcher
import valsavik.input.WindowFocusListener
import java.util.concurrent.CopyOnWriteArrayList

class ListenerRegistry {

    /**
     * Copy-on-write lets callers iterate while others register, without
     * ConcurrentModificationException.
     */
    val primaryListeners = CopyOnWriteArrayList<MotionEventDispatcher>()
    val secondaryListeners = CopyOnWriteArrayList<KeyHandler>()
    val tertiaryListeners = CopyOnWriteArrayList<ContentChangeListener>()
    val quaternaryListeners = CopyOnWriteArrayList<WindowFocusListener>()

}
