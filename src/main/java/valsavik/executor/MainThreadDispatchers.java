/*
 * Supplies three executors: a main executor that posts to a Handler on the main looper, a
 * DelegatingExecutor that wraps the given executor, and an ApiService built once from that
 * wrapper.
 */
package valsavik.executor;

import android.os.Handler;
import android.os.Looper;

import valsavik.concurrent.DelegatingExecutor;
import valsavik.dispatch.ApiService;
import valsavik.dispatch.ApiServices;

import java.util.concurrent.Executor;

public class MainThreadDispatchers implements DispatcherProvider {
    public final Executor mainExecutor;
    public final DelegatingExecutor executor;
    public final ApiService dispatcher;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());


    public MainThreadDispatchers(Executor executor) {
        this.mainExecutor = new Executor() {
            @Override
            public void execute(Runnable r) {
                // Tasks are queued through the Handler, never run inline, even when execute is
                // called on the main thread.
                mainHandler.post(r);
            }
        };
        this.executor = new DelegatingExecutor(executor);
        this.dispatcher = ApiServices.from(this.executor);

    }

    @Override
    public ApiService getCoroutineDispatcher() {
        return dispatcher;
    }

    @Override
    public Executor getMainExecutor() {
        return mainExecutor;
    }

    @Override
    public DelegatingExecutor getExecutor() {
        return this.executor;
    }

}
