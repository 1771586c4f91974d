package valsavik.measure

import valsavik.analytics2.AnalyticsEvent

/**
 * GenericEventListener is an interface for reacting to generic analytics events.
 */
interface GenericEventListener {
    /**
     * Called when a generic event is fired.
     */
    fun onEvent(genericEvent: AnalyticsEvent)
}
