package valsavik.input

import android.view.MotionEvent

/**
 * A [MotionEventDispatcher] that sees each [MotionEvent] before it is passed on.
 */
interface MotionEventHandler : MotionEventDispatcher {
    /**
     * Invoked with each motion event before it is dispatched.
     */
    fun onPreDispatch(motionEvent: MotionEvent)

    /**
     * Calls [onPreDispatch] and then passes the event on to the given dispatch.
     */
    override fun dispatchMotionEvent(
        motionEvent: MotionEvent,
        dispatch: (motionEvent: MotionEvent) -> KeyResult
    ): KeyResult {
        // Runs before dispatch, so it sees every event, even ones later consumed.
        onPreDispatch(motionEvent)
        // The handler itself never consumes; the result comes only from dispatch.
        return dispatch(motionEvent)
    }
}
