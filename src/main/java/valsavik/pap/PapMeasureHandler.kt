/*
 * Forwards measure events that carry a predefined analytics event to the PAP logger after mapping
 * them to a PAP event; all other events are dropped.
 */
package valsavik.pap

import valsavik.analytics2.AnalyticsEvent
import valsavik.measure.MeasureEvent
import valsavik.measure.MeasureEventRecorder
import valsavik.measuremapping.MeasureEventMapping

class PapMeasureHandler(
    private val papLoggerProvider: PapLoggerProvider
) : MeasureEventRecorder {
    override suspend fun record(measureEvent: MeasureEvent) {
        // Detect predefined measure 
        val analyticsEvent: AnalyticsEvent? = findPredefinedMeasure(measureEvent)
        // Stops here when there is no analytics event or its name lacks the predefined prefix.
        if (analyticsEvent == null) {
            return
        }

        // A null mapping result also drops the event without logging.
        MeasureEventMapping.toPapEvent(analyticsEvent, measureEvent)?.let { event -> 
            papLoggerProvider.getPapLogger().log(event)
        }
    }

    fun findPredefinedMeasure(measureEvent: MeasureEvent): AnalyticsEvent? {
        // Needs a non-null name starting with "predefined."; "predefined.login" passes, while
        // "login" or a null name does not.
        return measureEvent.analyticsEvent?.takeIf { it.getEventName()?.startsWith("predefined.") == true }
    }
}
