/*
 * Decides whether a measure event becomes a logged analytics event, and what that event carries.
 */
package valsavik.measuremapping

import valsavik.analytics2.AnalyticsEvent
import valsavik.measure.EventType
import valsavik.measure.MeasureEvent

/**
 * Turns a predefined measure into the PAP event to log.
 */
object MeasureEventMapping {
    /**
     * A count is logged as its event; a timed measure is logged once, at its end, with its
     * duration. The start of a timed measure gives null.
     */
    fun toPapEvent(analyticsEvent: AnalyticsEvent, measureEvent: MeasureEvent): AnalyticsEvent? {
        if (measureEvent.eventType == EventType.START) {
            return null
        }
        val startTime = measureEvent.startTime
        val endTime = measureEvent.endTime
        // The duration is added only when both times are set. For example, a start of 1000 and an
        // end of 1250 add a duration_ms of 250. The event given in is the one returned, not a
        // copy.
        if (startTime != null && endTime != null) {
            analyticsEvent.addAttribute("duration_ms", endTime - startTime)
        }
        return analyticsEvent
    }
}
