/*
 * Each invoke(key) casts the key to LookupKey and calls findEntry with the stored table, the model
 * and that key; a key of another type fails with ClassCastException.
 */
package valsavik.binding;

import valsavik.function.UnaryFunction;
import valsavik.lookup.LookupKey;

public class FindEntryFunction implements UnaryFunction {
    public final ClassModel.EntryTable factory;
    public final ClassModel outer;

    public FindEntryFunction(final ClassModel.EntryTable table, final ClassModel model) {
        this.factory = table;
        this.outer = model;
    }
    @Override
    public Object invoke(Object key) {
        return ClassModel.EntryTable.findEntry(this.factory, this.outer, (LookupKey) key);
    }
}
