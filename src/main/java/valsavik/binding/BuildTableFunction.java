/*
 * Binds buildTable to one owner table so it can run later as a NullaryFunction; each invoke()
 * repeats the call.
 */
package valsavik.binding;

import valsavik.function.NullaryFunction;

public class BuildTableFunction implements NullaryFunction {
    public final MemberIndex.TableImpl owner;

    public BuildTableFunction(final MemberIndex.TableImpl owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        return ((MemberIndex.TableImpl) null).buildTable(this.owner);
    }
}
