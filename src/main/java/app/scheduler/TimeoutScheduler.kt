/*
 * Calls launcher.stopWork for a WorkSpec once a fixed delay passes, unless cancel comes first.
 * schedule records one task per token under the lock and hands it to the RunnableScheduler. cancel
 * removes the task under the same lock and then cancels it with the scheduler.
 */
package app.scheduler

import valsavik.work.RunnableScheduler
import valsavik.workdb.Launcher
import valsavik.workdb.migration.WorkSpecId
import java.util.concurrent.TimeUnit

/**
 * Handles scheduling and cancellation of WorkSpec timeouts.
 */
class TimeoutScheduler @JvmOverloads constructor(
    private val runnableScheduler: RunnableScheduler,
    private val launcher: Launcher,
    private val timeoutMs: Long = TimeUnit.MINUTES.toMillis(90),
) {
    private val lock = Any()
    private val pendingTasks = mutableMapOf<WorkSpecId, Runnable>()

    fun schedule(token: WorkSpecId) {
        val task = Runnable { launchToken(token) }
        // A repeated schedule for the same token overwrites the stored task, so cancel then
        // reaches only the newest one.
        synchronized(lock) { pendingTasks[token] = task }
        runnableScheduler.scheduleWithDelay(timeoutMs, task)
    }

    fun cancel(token: WorkSpecId) {
        val task = synchronized(lock) { pendingTasks.remove(token) }
        if (task != null) runnableScheduler.cancel(task)
    }

    private fun launchToken(token: WorkSpecId) {
        // stop reason passed when the timeout elapses
        launcher.stopWork(token, 3)
    }
}
