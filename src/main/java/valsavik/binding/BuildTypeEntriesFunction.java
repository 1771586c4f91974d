/*
 * Defers buildTypeEntries for the owner table set at construction; invoke() runs it and returns
 * the result without keeping it.
 */
package valsavik.binding;

import valsavik.function.NullaryFunction;

public class BuildTypeEntriesFunction implements NullaryFunction {
    public final MemberIndex.TableImpl owner;

    public BuildTypeEntriesFunction(final MemberIndex.TableImpl owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        return ((MemberIndex.TableImpl) null).buildTypeEntries(this.owner);
    }
}
