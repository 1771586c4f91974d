/*
 * Wraps a replaying shared flow that serves as a holder of the current state.
 */
package valsavik.channels

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Holds the latest value sent and hands it to every collector; each send reaches the collectors,
 * also when it repeats the value before it.
 */
class StateChannel<T>(initial: T) {
    /**
     * Replay 1 with DROP_OLDEST means emit never suspends, and each send replaces the seeded
     * initial value.
     */
    internal val flow = MutableSharedFlow<T>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST).apply { tryEmit(initial) }

    suspend fun send(value: T) = flow.emit(value)
}
