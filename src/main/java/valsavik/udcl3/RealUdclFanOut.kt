/*
 * Passes each measure event whose resolved name the filter accepts to every recorder in the set;
 * rejected events reach none of them.
 */
package valsavik.udcl3

import valsavik.measure.EventNameFilter
import valsavik.measure.MeasureEvent
import valsavik.measure.MeasureEventRecorder

class RealUdclFanOut(
    private val processor: Set<MeasureEventRecorder>,
    private val filter: EventNameFilter
) : UdclFanOut {

    override suspend fun mark(measureEvent: MeasureEvent) {
        if (!filter.accept(measureEvent.resolveName())) {
            return
        }
        // Recorders run one after another, so an exception from one stops those after it.
        processor.forEach { it.record(measureEvent) }
    }
}
