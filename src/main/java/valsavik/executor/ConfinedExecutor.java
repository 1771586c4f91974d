/*
 * Executor that also declares a boolean isMainThread query.
 */
package valsavik.executor;

import java.util.concurrent.Executor;

public interface ConfinedExecutor extends Executor {

    boolean isMainThread();
}
