package valsavik.input

import android.view.KeyEvent

/**
 * Handles a key event, passing it on through `dispatch` where wanted,
 * and returns the resulting [KeyResult].
 */
interface KeyHandler {
    /**
     * Return dispatch's result to pass the event on, or a result directly to stop it.
     */
    fun handleKeyEvent(
        keyEvent: KeyEvent,
        dispatch: (keyEvent: KeyEvent) -> KeyResult): KeyResult
}
