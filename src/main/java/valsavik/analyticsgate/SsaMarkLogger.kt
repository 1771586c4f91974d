/*
 * Writes a debug log line naming the analytics event for each recorded measure event, but only if
 * the SSA gate reported enabled.
 */
package valsavik.analyticsgate

import valsavik.logging.Logger
import valsavik.measure.MeasureEvent
import valsavik.measure.MeasureEventRecorder

class SsaMarkLogger(ssaGate: SsaGate) : MeasureEventRecorder {

    // The gate is read once, when the logger is created.
    private val enabled = ssaGate.isEnabled()

    override suspend fun record(measureEvent: MeasureEvent) {
        val log = if (enabled) measureEvent else null
        log?.let {
            // Measure events that carry no analytics event produce no log line.
            measureEvent?.analyticsEvent?.let { analyticsEvent ->
                Logger.tag("UDCL").debug("SSA Mark: ${analyticsEvent.eventName}")
            }
        }
    }
}
