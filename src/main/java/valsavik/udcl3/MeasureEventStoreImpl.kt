package valsavik.udcl3

import valsavik.measure.MeasureEvent
import valsavik.measure.MeasureIdKt

class MeasureEventStoreImpl : MeasureEventStore {
    /**
     * One event per id; putting another event under the same id replaces the earlier one.
     */
    val measureEventsById: MutableMap<MeasureIdKt, MeasureEvent> = mutableMapOf()
}
