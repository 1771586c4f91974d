package valsavik.input

import android.view.MotionEvent

/**
 * Handles a [MotionEvent], passing it on through `dispatch` where wanted,
 * and returns the resulting [KeyResult].
 */
interface MotionEventDispatcher {
    /**
     * Return dispatch's result to pass the event on, or a result directly to stop it.
     */
    fun dispatchMotionEvent(
        motionEvent: MotionEvent,
        dispatch: (motionEvent: MotionEvent) -> KeyResult
    ): KeyResult
}
