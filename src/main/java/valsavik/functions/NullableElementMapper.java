/*
 * Stateless shared function that casts its argument to Element and returns the value of convert as
 * declared on ElementConverter.Nullable.
 */
package valsavik.functions;

import valsavik.element.Element;
import valsavik.lambda.UnaryFunction;

public class NullableElementMapper implements UnaryFunction {
    public static final NullableElementMapper instance = new NullableElementMapper();

    @Override // valsavik.lambda.UnaryFunction
    public Object invoke(Object obj) {
        return ((ElementConverter.Nullable) null).convert((Element) obj);
    }
}
