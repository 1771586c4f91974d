package valsavik.executor;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;

import java.util.concurrent.Executor;

public interface DispatcherProvider  {
    default void executeTask(Runnable command) {
        getExecutor().execute(command);
    }

    /**
     * Calls ExecutorsKt.from on every call. MainThreadDispatchers overrides this to return one
     * instance built once.
     */
    default CoroutineDispatcher getCoroutineDispatcher() {
        return ExecutorsKt.from(getExecutor());
    }

    Executor getMainExecutor();

    ConfinedExecutor getExecutor();

}
