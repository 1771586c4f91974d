/*
 * Defers the static ClassModel.computeHeader for one model; every invoke() repeats the call and
 * returns its result.
 */
package valsavik.binding;

import valsavik.function.NullaryFunction;

public class ComputeHeaderFunction implements NullaryFunction {
    public final ClassModel owner;

    public ComputeHeaderFunction(final ClassModel model) {
        this.owner = model;
    }

    @Override
    public Object invoke() {
        return ClassModel.computeHeader(this.owner);
    }
}
