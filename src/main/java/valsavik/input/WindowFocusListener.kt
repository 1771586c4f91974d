package valsavik.input

/**
 * Notified when the window focus changes.
 */
interface WindowFocusListener {
    /**
     * Also called with false, when focus is lost.
     */
    fun onWindowFocusChanged(hasFocus: Boolean)
}
