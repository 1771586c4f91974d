/*
 * Turns each logged event into an AnalyticsEvent with ACTIVE severity and marks it on the injected
 * MeasureMarker.
 */
package valsavik.analytics

import valsavik.analytics2.AnalyticsEvent
import valsavik.measure.MeasureMarker

class UdclPredefinedEventLogger(
    private val udcl: MeasureMarker
) : PredefinedEventLogger {
    override suspend fun log(
        accountId: String?,
        analyticsId: String?,
        eventName: String,
        eventAction: String,
        eventObject: String,
        actionSurface: String?,
        context: String?
    ) {
        // Only eventAction and eventObject shape the name, so action "view" with object "list"
        // gives "predefined.view.list".
        val event = AnalyticsEvent.createWithSeverity(
            "predefined.$eventAction.$eventObject",
            AnalyticsEvent.Severity.ACTIVE
        )
        udcl.mark(event)
    }

    companion object
}
