/*
 * Keeps a TableImpl so buildTypeNames can be called later through invoke(), which returns the
 * call's result each time.
 */
package valsavik.binding;

import valsavik.function.NullaryFunction;

public class BuildTypeNamesFunction implements NullaryFunction {
    public final MemberIndex.TableImpl owner;

    public BuildTypeNamesFunction(final MemberIndex.TableImpl owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        return ((MemberIndex.TableImpl) null).buildTypeNames(this.owner);
    }
}
