/*
 * Holds a TableImpl and a MemberIndex and, on each invoke(), passes both to buildExtraNames, owner
 * first, returning that call's result unchanged.
 */
package valsavik.binding;

import valsavik.function.NullaryFunction;

public class BuildExtraNamesFunction implements NullaryFunction {
    public final MemberIndex dependency;
    public final MemberIndex.TableImpl owner;

    public BuildExtraNamesFunction(final MemberIndex.TableImpl owner, final MemberIndex clouseauHelper) {
        this.owner = owner;
        this.dependency = clouseauHelper;
    }

    @Override
    public Object invoke() {
        return ((MemberIndex.TableImpl) null).buildExtraNames(this.owner, this.dependency);
    }
}
