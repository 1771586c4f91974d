/*
 * Logs diagnostic events at a severity within an analytics domain, either as free-form data or as
 * a typed event.
 */
package valsavik.analytics

import valsavik.sharing.DevEventSeverity

interface DiagnosticEventLogger {
    suspend fun logEvent(severity: DevEventSeverity, eventData: String, domain: AnalyticsDomain)

    suspend fun logTypedEvent(severity: DevEventSeverity, eventType: AnalyticsEventType, domain: AnalyticsDomain)
}
