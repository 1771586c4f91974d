/*
 * Helpers linking measure events to analytics: one tags a MeasureEvent with whether a user binding
 * is present, and the other copies its event id onto an AnalyticsEvent.
 */
package valsavik.udcl3

import valsavik.analytics2.AnalyticsEvent
import valsavik.measure.MeasureEvent
import valsavik.skeleton.Binding
import java.util.Optional

/** Add user association tag to MeasureEvent. */
fun MeasureEvent.withUserAssociation(user: Optional<Binding>): MeasureEvent {
    // Copies the tags, or starts empty when they are null, so the event's own map is not changed.
    val newTags = tags?.toMutableMap()?: mutableMapOf()
    newTags["_user_id_associated"] = if (user.isPresent) "USER_ASSOCIATED" else "NO_USER_ASSOCIATED"
    return copy(tags = newTags)
}

fun AnalyticsEvent.putEventId(measureEvent: MeasureEvent): AnalyticsEvent {
    withAttribute("udcl_event_id", measureEvent.eventId)
    return this
}
