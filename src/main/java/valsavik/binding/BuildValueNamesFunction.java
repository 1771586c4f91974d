/*
 * Defers buildValueNames for one owner table; the call happens only inside invoke(), and its
 * result is returned from there.
 */
package valsavik.binding;

import valsavik.function.NullaryFunction;

public class BuildValueNamesFunction implements NullaryFunction {
    public final MemberIndex.TableImpl owner;

    public BuildValueNamesFunction(final MemberIndex.TableImpl owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        return ((MemberIndex.TableImpl) null).buildValueNames(this.owner);
    }
}
