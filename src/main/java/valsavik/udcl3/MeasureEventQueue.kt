/*
 * Listener that republishes each generic analytics event through a shared flow, which collectors
 * read through events.
 */
package valsavik.udcl3

import valsavik.analytics2.AnalyticsEvent
import valsavik.measure.GenericEventListener
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Buffers generic events, dropping the oldest once 1000 are queued.
 */
class MeasureEventQueue : GenericEventListener {
    /**
     * The 1000 is the replay count, so a collector that subscribes late still receives up to the
     * last 1000 events.
     */
    private val eventChannel: MutableSharedFlow<AnalyticsEvent> = MutableSharedFlow(1000, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    val events = eventChannel

    override fun onEvent(genericEvent: AnalyticsEvent) {
        // With DROP_OLDEST, tryEmit never suspends and never fails, so onEvent can be called from
        // non-suspending code.
        eventChannel.tryEmit(genericEvent)
    }
}
