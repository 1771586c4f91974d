package valsavik.executor;

import valsavik.dispatch.ApiService;
import valsavik.dispatch.ApiServices;

import java.util.concurrent.Executor;

public interface DispatcherProvider  {
    default void executeTask(Runnable command) {
        getExecutor().execute(command);
    }

    /**
     * Calls ApiServices.from on every call. MainThreadDispatchers overrides this to return one
     * instance built once.
     */
    default ApiService getCoroutineDispatcher() {
        return ApiServices.from(getExecutor());
    }

    Executor getMainExecutor();

    ConfinedExecutor getExecutor();

}
