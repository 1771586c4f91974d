/*
 * Defers EntryTable.createEntry for one model and one MemberData; each invoke() passes the model
 * first, then the member data, and returns that call's result.
 */
package valsavik.binding;

import valsavik.function.NullaryFunction;
import valsavik.model.MemberData;

public class CreateEntryFunction implements NullaryFunction {
    public final MemberData handler;
    public final ClassModel owner;

    public CreateEntryFunction(final ClassModel model, final MemberData memberData) {
        this.owner = model;
        this.handler = memberData;
    }

    @Override
    public Object invoke() {
        return ClassModel.EntryTable.createEntry(this.owner, this.handler);
    }
}
