/*
 * Function bound to one NameResolver. Each invoke casts its argument to String and returns
 * NameResolver.resolveName for that resolver and name.
 */
package valsavik.functions;

import valsavik.lambda.UnaryFunction;

public class NameLookupFunction implements UnaryFunction {
    public final NameResolver target;

    public NameLookupFunction(NameResolver target) {
        this.target = target;
    }

    @Override // valsavik.lambda.UnaryFunction
    public Object invoke(Object obj) {
        return NameResolver.resolveName(this.target, (String) obj);
    }
}
