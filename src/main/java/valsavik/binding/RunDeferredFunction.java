/*
 * Holds another NullaryFunction and passes the function itself, not its result, to
 * MemberIndex.runDeferred on each invoke(); it is never called here directly.
 */
package valsavik.binding;

import valsavik.function.NullaryFunction;

public class RunDeferredFunction implements NullaryFunction {
    public final NullaryFunction provider;

    public RunDeferredFunction(final NullaryFunction function) {
        this.provider = function;
    }

    @Override
    public Object invoke() {
        return MemberIndex.runDeferred(this.provider);
    }
}
