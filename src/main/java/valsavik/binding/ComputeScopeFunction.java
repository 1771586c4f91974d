/*
 * Defers the static ScopeOwner.computeScope for one owner; invoke() runs it each time and returns
 * its result.
 */
package valsavik.binding;

import valsavik.function.NullaryFunction;

public class ComputeScopeFunction implements NullaryFunction {
    public final ScopeOwner owner;

    public ComputeScopeFunction(final ScopeOwner owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        return ScopeOwner.computeScope(this.owner);
    }
}
