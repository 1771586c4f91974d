/*
 * Implements MeasureMarker by turning each mark into a COUNT MeasureEvent and passing it to the
 * fan-out from queued work, not on the caller's thread. The fan-out is only fetched with get()
 * when that work runs. The BaseEvent overload wraps its event and delegates to the AnalyticsEvent
 * one.
 */
package valsavik.factory3

import valsavik.analytics2.AnalyticsEvent
import valsavik.analytics2.BaseEvent
import dagger.Lazy
import valsavik.measure.MeasureEvent
import valsavik.measure.EventType
import valsavik.measure.MeasureMarker
import valsavik.udcl3.MeasureEventStore
import valsavik.udcl3.MeasureUserData
import valsavik.udcl3.UdclFanOut
import valsavik.udcl3.WorkQueue
import valsavik.udcl3.mapEnumNames
import java.util.UUID

class UdclImpl(
    private val udclFanOut: Lazy<UdclFanOut>,
    private val markTracker: MeasureEventStore,
    private val workQueueCollector: WorkQueue,
    private val measureIdGenerator: MeasureUserData,
) : MeasureMarker {
    override fun mark(genericEvent: AnalyticsEvent, timestamp: Long, tags: Map<String, Enum<*>>?) {
        workQueueCollector.queueWork {
            udclFanOut.get().mark(
                MeasureEvent(
                    eventType = EventType.COUNT,
                    eventId = UUID.randomUUID().toString(),
                    tags = tags.mapEnumNames(),
                    endTime = timestamp,
                    analyticsEvent = genericEvent,
                )
            )
        }
    }

    override fun mark(analyticsEvent: BaseEvent, ts: Long, tags: Map<String, Enum<*>>?) {
        mark(AnalyticsEvent(analyticsEvent), ts, tags)
    }
}
