/*
 * Captures a LookupImpl and a MemberIndex; each invoke() hands both to collectExtraNames, the
 * lookup first, and returns that call's result unchanged.
 */
package valsavik.binding;

import valsavik.function.NullaryFunction;

public class CollectExtraNamesFunction implements NullaryFunction {
    public final MemberIndex helper;
    public final MemberIndex.LookupImpl owner;

    public CollectExtraNamesFunction(final MemberIndex.LookupImpl owner, final MemberIndex clouseauHelper) {
        this.owner = owner;
        this.helper = clouseauHelper;
    }

    @Override
    public Object invoke() {
        return ((MemberIndex.LookupImpl) null).collectExtraNames(this.owner, this.helper);
    }
}
