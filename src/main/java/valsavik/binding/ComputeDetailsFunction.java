/*
 * Defers the static ClassModel.computeDetails for one model; every invoke() repeats the call and
 * returns its result.
 */
package valsavik.binding;

import valsavik.function.NullaryFunction;

public class ComputeDetailsFunction implements NullaryFunction {
    public final ClassModel owner;

    public ComputeDetailsFunction(final ClassModel model) {
        this.owner = model;
    }

    @Override
    public Object invoke() {
        return ClassModel.computeDetails(this.owner);
    }
}
