/*
 * Holds the owner table for buildValueEntries and makes that call on each invoke(), returning its
 * result as an Object.
 */
package valsavik.binding;

import valsavik.function.NullaryFunction;

public class BuildValueEntriesFunction implements NullaryFunction {
    public final MemberIndex.TableImpl owner;

    public BuildValueEntriesFunction(final MemberIndex.TableImpl owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        return ((MemberIndex.TableImpl) null).buildValueEntries(this.owner);
    }
}
