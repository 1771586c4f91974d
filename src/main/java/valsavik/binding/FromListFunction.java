/*
 * Defers TypeInfo.fromList on a stored List; invoke() passes that same list reference, so changes
 * made to the list beforehand are seen by the call.
 */
package valsavik.binding;

import java.util.List;

import valsavik.function.NullaryFunction;

public class FromListFunction implements NullaryFunction {
    public final List items;

    public FromListFunction(final List list) {
        this.items = list;
    }

    @Override
    public Object invoke() {
        return ClassModel.TypeInfo.fromList(this.items);
    }
}
