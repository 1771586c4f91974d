/*
 * Captures a LookupImpl and a MemberIndex; each invoke() passes both to collectOwnNames, the
 * lookup first, and returns its result.
 */
package valsavik.binding;

import valsavik.function.NullaryFunction;

public class CollectOwnNamesFunction implements NullaryFunction {
    public final MemberIndex helper;
    public final MemberIndex.LookupImpl owner;

    public CollectOwnNamesFunction(final MemberIndex.LookupImpl owner, final MemberIndex clouseauHelper) {
        this.owner = owner;
        this.helper = clouseauHelper;
    }

    @Override
    public Object invoke() {
        return ((MemberIndex.LookupImpl) null).collectOwnNames(this.owner, this.helper);
    }
}
