/*
 * Defers TableImpl.buildEntries for one fixed owner table: each invoke() runs the call anew with
 * that owner and returns its result.
 */
package valsavik.binding;

import valsavik.function.NullaryFunction;

public class BuildEntriesFunction implements NullaryFunction {
    public final MemberIndex.TableImpl owner;

    public BuildEntriesFunction(final MemberIndex.TableImpl owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        return ((MemberIndex.TableImpl) null).buildEntries(this.owner);
    }
}
