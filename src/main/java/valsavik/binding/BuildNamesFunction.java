/*
 * Defers buildNames for one owner table; invoke() makes the call each time it is called and hands
 * back the result.
 */
package valsavik.binding;

import valsavik.function.NullaryFunction;

public class BuildNamesFunction implements NullaryFunction {
    public final MemberIndex.TableImpl owner;

    public BuildNamesFunction(final MemberIndex.TableImpl owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        return ((MemberIndex.TableImpl) null).buildNames(this.owner);
    }
}
