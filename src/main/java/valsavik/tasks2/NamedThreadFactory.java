/*
 * Thread factory that leaves thread creation to a delegate but hands it a wrapper, so each new
 * thread runs its task through WorkerThreadPool.runTask.
 */
package valsavik.tasks2;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final ThreadFactory delegate;

    public NamedThreadFactory(ThreadFactory threadFactory) {
        this.delegate = threadFactory;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        return this.delegate.newThread(() -> WorkerThreadPool.runTask(runnable));
    }
}
