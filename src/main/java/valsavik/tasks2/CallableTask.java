/*
 * Runnable that runs a Callable and hands either its result or its failure to completer.
 */
package valsavik.tasks2;

import com.google.mlkit.common.MlKitException;

import java.util.concurrent.Callable;

public final class CallableTask implements Runnable {
    public final Callable callable;
    public final valsavik.h9.k completer;

    public CallableTask(Callable callable, valsavik.h9.k completer) {
        this.callable = callable;
        this.completer = completer;
    }

    @Override
    public final void run() {
        valsavik.h9.k completer = this.completer;
        Callable callable = this.callable;
        Object result;
        try {
            result = callable.call();
        } catch (MlKitException e) {
            completer.b(e);
            return;
        } catch (Exception e2) {
            completer.b(new MlKitException("Internal error has occurred when executing ML Kit tasks", 13, e2));
            return;
        }
        // Reached only when call returned normally, because each catch returns. An Error is not
        // caught and propagates out of run.
        completer.c(result);
    }
}
