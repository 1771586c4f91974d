/*
 * Defers the static EntryTable.collectAll on a stored table; each invoke() passes that table in
 * and returns what collectAll gives.
 */
package valsavik.binding;

import valsavik.function.NullaryFunction;

public class CollectAllFunction implements NullaryFunction {
    public final ClassModel.EntryTable factory;

    public CollectAllFunction(final ClassModel.EntryTable table) {
        this.factory = table;
    }

    @Override
    public Object invoke() {
        return ClassModel.EntryTable.collectAll(this.factory);
    }
}
