/*
 * Combines an input with its result to make the next input; Iteration treats null as a signal to
 * stop.
 */
package valsavik.retry2;

public interface Combiner<TInput, TResult> {
    TInput combine(TInput input, TResult result);
}
