/*
 * Defers the static ClassModel.computeParameters for one model; every invoke() repeats the call
 * and returns its result.
 */
package valsavik.binding;

import valsavik.function.NullaryFunction;

public class ComputeParametersFunction implements NullaryFunction {
    public final ClassModel owner;

    public ComputeParametersFunction(final ClassModel model) {
        this.owner = model;
    }

    @Override
    public Object invoke() {
        return ClassModel.computeParameters(this.owner);
    }
}
