/*
 * Single-method function from an input to a result, called by Iteration.applyRepeatedly.
 */
package valsavik.retry2;

public interface ThrowingFunction<TInput, TResult, TException extends Throwable> {
    TResult apply(TInput input);
}
