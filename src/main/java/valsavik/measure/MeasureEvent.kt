/*
 * Carries one measure-trace event, named either directly or through an analytics event, with
 * optional timing, state and tags.
 */
package valsavik.measure

import valsavik.analytics2.AnalyticsEvent

/** Event for capturing full measure traces. */
data class MeasureEvent(
    val eventType: EventType,
    val eventName: String? = null,
    val analyticsEvent: AnalyticsEvent? = null,
    val localId: String? = null,
    val measureId: MeasureId? = null,
    val eventId: String? = null,
    val startTime: Long? = null,
    val endTime: Long? = null,
    val eventState: EventState? = null,
    val tags: Map<String, String>? = null,
    val count: Int? = null,
    val logType: LogType? = null,
    val customDurationPropertyName: String? = null,
) {
    init {
        // Exactly one of the two must be set; setting both, or neither, throws
        // IllegalArgumentException.
        require((analyticsEvent != null) != (eventName != null)) {
            "Either eventName or analyticsEvent must be set. Found: $this"
        }
    }

    /**
     * Prefers the analytics event's name with a leading "predefined." removed, e.g.
     * "predefined.login" becomes "login"; otherwise falls back to eventName.
     */
    fun resolveName(): String =
        this.analyticsEvent
            ?.eventName
            ?.removePrefix("predefined.")
            ?: requireNotNull(this.eventName)
}
