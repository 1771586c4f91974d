/*
 * Holds a single InputDispatcher, created on first use, and exposes its view attachment listeners,
 * which are re-read on each access.
 */
package valsavik.input

import valsavik.inputdispatch.InputDispatcher

object InputRegistry {
    private val dispatcherLazy: Lazy<InputDispatcher> =
        lazy(LazyThreadSafetyMode.NONE) { InputDispatcher.create() }

    val dispatcher: InputDispatcher
        get() = dispatcherLazy.value

    @JvmStatic
    val listeners: List<ViewAttachmentListener>
        get() = dispatcher.listeners()
}
