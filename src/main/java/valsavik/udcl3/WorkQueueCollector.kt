package valsavik.udcl3

import valsavik.analytics2.EventListener
import valsavik.analytics3.CacheErrorEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * Runs queued work in order; when the queue is full, logs it and emits the work from a new coroutine.
 */
class RealWorkQueueCollector(
    private val coroutineScope: CoroutineScope,
    private val workQueue: MutableSharedFlow<suspend () -> Unit>,
    private val logger: EventListener,
) : WorkQueue {
    init {
        // A single collector runs the work items one at a time, in the order they were emitted.
        coroutineScope.launch {
            workQueue.collect(WorkQueueRunner)
        }
    }

    override fun queueWork(work: suspend () -> Unit) {
        // When the buffer is full, emit suspends in a new coroutine until space frees, so the work
        // is delayed rather than dropped.
        if (!workQueue.tryEmit(work)) {
            reportQueueFull()
            coroutineScope.launch {
                workQueue.emit(work)
            }
        }
    }

    private fun reportQueueFull() {
        // Reports zero dropped logs because the work is still emitted.
        CacheErrorEvent()
            .setMessage("QUEUE_FULL")
            .setCountLogsDropped(0.0)
            .dispatch(logger)
    }
}
