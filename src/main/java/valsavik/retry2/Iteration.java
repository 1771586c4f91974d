/*
 * Applies a function repeatedly and returns the last result, with a combiner deriving each new
 * input from the previous input and its result.
 */
package valsavik.retry2;

public final class Iteration {

    public static <TInput, TResult, TException extends Throwable> TResult applyRepeatedly(int limit, TInput input, ThrowingFunction<TInput, TResult, TException> function, Combiner<TInput, TResult> combiner) {
        // Makes at most max(limit, 1) calls. With limit 3, the function runs three times unless
        // combine returns null sooner, which returns that call's output; a limit of 0 or below
        // runs it once.
        if (limit < 1) {
            return function.apply(input);
        } else {
            while(true) {
                TResult output = function.apply(input);
                TInput nextInput = combiner.combine(input, output);
                if (nextInput == null) {
                    return output;
                }

                --limit;
                if (limit < 1) {
                    return output;
                }

                input = nextInput;
            }
        }
    }
}
