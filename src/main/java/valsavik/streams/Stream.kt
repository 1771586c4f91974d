/*
 * Aliases Flow as Stream and exposes a StateChannel's flow as a read-only shared flow.
 */
package valsavik.streams

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asSharedFlow
import valsavik.channels.StateChannel

typealias Stream<T> = Flow<T>

fun <T> asStream(channel: StateChannel<T>): Stream<T> = channel.flow.asSharedFlow()
