/*
 * Defers the static ClassModel.computeLinks for one model; invoke() runs it each time and returns
 * its result.
 */
package valsavik.binding;

import valsavik.function.NullaryFunction;

public class ComputeLinksFunction implements NullaryFunction {
    public final ClassModel owner;

    public ComputeLinksFunction(final ClassModel model) {
        this.owner = model;
    }

    @Override
    public Object invoke() {
        return ClassModel.computeLinks(this.owner);
    }
}
