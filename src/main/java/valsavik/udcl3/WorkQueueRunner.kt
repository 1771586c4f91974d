package valsavik.udcl3

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

/**
 * Runs each piece of work collected from the work queue.
 */
internal object WorkQueueRunner : FlowCollector<suspend () -> Unit> {
    private suspend fun runWork(work: suspend () -> Unit) {
        work()
    }

    /**
     * Runs each item inline, so the next item waits until this one returns.
     */
    override suspend fun emit(value: suspend () -> Unit) {
        try {
            runWork(value)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // A failing item must not stop the items queued after it.
        }
    }
}
