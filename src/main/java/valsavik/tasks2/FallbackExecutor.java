/*
 * Executor that passes each runnable to a delegate. When the delegate throws a RuntimeException,
 * it checks fallbackCondition to choose between calling fallbackAction and passing the exception
 * to failureListener.
 */
package valsavik.tasks2;

import java.util.concurrent.Executor;

public final class FallbackExecutor implements Executor {
    public final Executor delegate;
    public final valsavik.h9.a fallbackCondition;
    public final valsavik.h9.b fallbackAction;
    public final valsavik.h9.k failureListener;

    public FallbackExecutor(Executor executor, valsavik.h9.a condition, valsavik.h9.b action, valsavik.h9.k listener) {
        this.delegate = executor;
        this.fallbackCondition = condition;
        this.fallbackAction = action;
        this.failureListener = listener;
    }

    @Override
    public final void execute(Runnable runnable) {
        Executor executor = this.delegate;
        try {
            executor.execute(runnable);
        } catch (RuntimeException e) {
            // Either triggers the fallback or reports the failure, then rethrows.
            if (this.fallbackCondition.a()) {
                this.fallbackAction.a();
            } else {
                this.failureListener.b(e);
            }
            throw e;
        }
    }
}
