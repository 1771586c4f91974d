package valsavik.input

/**
 * Notified when observed content has changed.
 */
interface ContentChangeListener {
    /**
     * Takes no arguments, so listeners must re-read whatever content they observe.
     */
    fun onContentChanged()
}
