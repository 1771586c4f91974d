package valsavik.udcl3

import valsavik.measure.MeasureEvent
import valsavik.measure.MeasureId

/**
 * Implements the store as a plain mutable map from MeasureId to MeasureEvent that callers edit
 * directly.
 */
class MeasureEventStoreImpl : MeasureEventStore {
    val measureEventsById: MutableMap<MeasureId, MeasureEvent> = mutableMapOf()
}
