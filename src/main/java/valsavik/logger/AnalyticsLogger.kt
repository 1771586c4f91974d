/*
 * Implementers decide where each event goes; only the call is declared.
 */
package valsavik.logger

import valsavik.analytics2.AnalyticsEvent

/**
 * A sink that PAP events are sent to.
 */
interface AnalyticsLogger {
    fun log(event: AnalyticsEvent)
}
