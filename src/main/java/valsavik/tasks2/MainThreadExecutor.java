/*
 * Singleton executor that posts each runnable to the handler TaskExecutor provides for its shared
 * instance.
 */
package valsavik.tasks2;

import java.util.concurrent.Executor;

public enum MainThreadExecutor implements Executor {
    INSTANCE;

    @Override
    public final void execute(Runnable runnable) {
        TaskExecutor.getHandler(TaskExecutor.getInstance()).post(runnable);
    }
}
