/*
 * Builds a "broadcast.received" analytics event whose withIntentAction stores the intent action
 * and returns the same instance for chaining.
 */
package valsavik.broadcastlog

import valsavik.analytics2.BaseEvent

internal class BroadcastReceivedEvent : BaseEvent("broadcast.received", listOf("debug"), false) {
    fun withIntentAction(intentAction: String): BroadcastReceivedEvent {
        withValue("intent.action", intentAction)
        return this
    }
}
