/*
 * Each invoke(key) casts the key to LookupKey and calls lookupTypes with the stored LookupImpl and
 * that key; any other argument type throws ClassCastException.
 */
package valsavik.binding;

import valsavik.function.UnaryFunction;
import valsavik.lookup.LookupKey;

public class LookupTypesFunction implements UnaryFunction {
    public final MemberIndex.LookupImpl owner;

    public LookupTypesFunction(final MemberIndex.LookupImpl owner) {
        this.owner = owner;
    }
    @Override
    public Object invoke(Object key) {
        return ((MemberIndex.LookupImpl) null).lookupTypes(this.owner, (LookupKey) key);
    }
}
