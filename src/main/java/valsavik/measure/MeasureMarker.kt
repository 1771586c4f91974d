/*
 * Records analytics events as marks carrying optional enum tags. ts defaults to the wall-clock
 * milliseconds at call time.
 */
package valsavik.measure

import valsavik.analytics2.AnalyticsEvent
import valsavik.analytics2.BaseEvent

interface MeasureMarker {
    fun mark(
        genericEvent: AnalyticsEvent,
        ts: Long = System.currentTimeMillis(),
        tags: Map<String, Enum<*>>? = null,
    )

    fun mark(
        analyticsEvent: BaseEvent,
        ts: Long = System.currentTimeMillis(),
        tags: Map<String, Enum<*>>? = null,
    )
}
