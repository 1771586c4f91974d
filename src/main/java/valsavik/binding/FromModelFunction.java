/*
 * Defers the static MemberSet.fromModel for one model; every invoke() repeats the call and returns
 * its result.
 */
package valsavik.binding;

import valsavik.function.NullaryFunction;

public class FromModelFunction implements NullaryFunction {
    public final ClassModel owner;

    public FromModelFunction(final ClassModel model) {
        this.owner = model;
    }

    @Override
    public Object invoke() {
        return ClassModel.MemberSet.fromModel(this.owner);
    }
}
