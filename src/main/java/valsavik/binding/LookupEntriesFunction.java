/*
 * Each invoke(key) casts the key to LookupKey and calls lookupEntries with the stored LookupImpl
 * and that key; any other argument type throws ClassCastException.
 */
package valsavik.binding;

import valsavik.function.UnaryFunction;
import valsavik.lookup.LookupKey;

public class LookupEntriesFunction implements UnaryFunction {
    public final MemberIndex.LookupImpl owner;

    public LookupEntriesFunction(final MemberIndex.LookupImpl owner) {
        this.owner = owner;
    }
    @Override
    public Object invoke(Object key) {
        return ((MemberIndex.LookupImpl) null).lookupEntries(this.owner, (LookupKey) key);
    }
}
