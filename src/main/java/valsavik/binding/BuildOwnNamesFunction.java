/*
 * Pairs an owner table with the MemberIndex given as clouseauHelper; invoke() forwards both to
 * buildOwnNames, owner first, and returns whatever it produces.
 */
package valsavik.binding;

import valsavik.function.NullaryFunction;

public class BuildOwnNamesFunction implements NullaryFunction {
    public final MemberIndex dependency;
    public final MemberIndex.TableImpl owner;

    public BuildOwnNamesFunction(final MemberIndex.TableImpl owner, final MemberIndex clouseauHelper) {
        this.owner = owner;
        this.dependency = clouseauHelper;
    }

    @Override
    public Object invoke() {
        return ((MemberIndex.TableImpl) null).buildOwnNames(this.owner, this.dependency);
    }
}
