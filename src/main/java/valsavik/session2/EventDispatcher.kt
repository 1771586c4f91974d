/*
 * Forwards analytics events to delegate after calling withUserId with sessionId on each one; tag
 * events are first wrapped in an AnalyticsEvent. Both lateinit properties must be set before the
 * first event, or Kotlin throws UninitializedPropertyAccessException.
 */
package valsavik.session2

import valsavik.analytics2.AnalyticsEvent
import valsavik.analytics2.BaseEvent
import valsavik.analytics2.EventListener
import androidx.annotation.UiThread

@UiThread
open class EventDispatcher : EventListener {
    lateinit var delegate: EventListener
    lateinit var sessionId: String

    override fun onEvent(e: AnalyticsEvent) {
        // Tag the event with the session id before forwarding it
        e.withUserId(sessionId)
        delegate.onEvent(e)
    }

    override fun onTagEvent(e: BaseEvent) {
        onEvent(AnalyticsEvent(e))
    }

    companion object
}
