/*
 * Suspending contract that takes one measure event per mark call.
 */
package valsavik.udcl3

import valsavik.measure.MeasureEvent

interface UdclFanOut {
    suspend fun mark(measureEvent: MeasureEvent)
}
