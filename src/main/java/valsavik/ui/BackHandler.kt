package valsavik.ui

/**
 * Implemented by fragments on top of the back stack; false lets the back event continue.
 */
interface BackHandler {

    /**
     * If true is returned by this function then the back event
     * that has been sent to this handler is consumed.
     */
    public fun consumeBack(): Boolean
}
