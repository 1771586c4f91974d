/*
 * Defers the static ClassModel.computeChildren for one model; every invoke() repeats the call and
 * returns its result.
 */
package valsavik.binding;

import valsavik.function.NullaryFunction;

public class ComputeChildrenFunction implements NullaryFunction {
    public final ClassModel owner;

    public ComputeChildrenFunction(final ClassModel model) {
        this.owner = model;
    }

    @Override
    public Object invoke() {
        return ClassModel.computeChildren(this.owner);
    }
}
