/*
 * Defers the static ClassModel.computeBody for one model; invoke() runs it each time and returns
 * its result.
 */
package valsavik.binding;

import valsavik.function.NullaryFunction;

public class ComputeBodyFunction implements NullaryFunction {
    public final ClassModel owner;

    public ComputeBodyFunction(final ClassModel model) {
        this.owner = model;
    }

    @Override
    public Object invoke() {
        return ClassModel.computeBody(this.owner);
    }
}
