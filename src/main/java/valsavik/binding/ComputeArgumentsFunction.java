/*
 * Defers the static TypeInfo.computeArguments on a stored TypeInfo; invoke() runs it with that
 * value and returns the result.
 */
package valsavik.binding;

import valsavik.function.NullaryFunction;

public class ComputeArgumentsFunction implements NullaryFunction {
    public final ClassModel.TypeInfo items;

    public ComputeArgumentsFunction(final ClassModel.TypeInfo typeInfo) {
        this.items = typeInfo;
    }

    @Override
    public Object invoke() {
        return ClassModel.TypeInfo.computeArguments(this.items);
    }
}
