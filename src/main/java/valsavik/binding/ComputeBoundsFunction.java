/*
 * Defers the static TypeInfo.computeBounds on a stored TypeInfo; each invoke() runs it with that
 * value and returns the result.
 */
package valsavik.binding;

import valsavik.function.NullaryFunction;

public class ComputeBoundsFunction implements NullaryFunction {
    public final ClassModel.TypeInfo items;

    public ComputeBoundsFunction(final ClassModel.TypeInfo typeInfo) {
        this.items = typeInfo;
    }

    @Override
    public Object invoke() {
        return ClassModel.TypeInfo.computeBounds(this.items);
    }
}
