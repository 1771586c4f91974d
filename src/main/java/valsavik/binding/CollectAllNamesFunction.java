/*
 * Defers the static MemberIndex.collectAllNames on one index; invoke() passes that index and
 * returns the result each time.
 */
package valsavik.binding;

import valsavik.function.NullaryFunction;

public class CollectAllNamesFunction implements NullaryFunction {
    public final MemberIndex owner;

    public CollectAllNamesFunction(final MemberIndex clouseauHelper) {
        this.owner = clouseauHelper;
    }

    @Override
    public Object invoke() {
        return MemberIndex.collectAllNames(this.owner);
    }
}
