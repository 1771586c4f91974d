package valsavik.measure

/**
 * Records MeasureEvents.
 */
interface MeasureEventRecorder {
    /** Log measure events. */
    suspend fun record(measureEvent: MeasureEvent)
}
