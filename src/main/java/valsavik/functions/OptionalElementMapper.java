/*
 * Stateless shared function that casts its argument to Element and returns the value of convert as
 * declared on ElementConverter.Optional.
 */
package valsavik.functions;

import valsavik.element.Element;
import valsavik.lambda.UnaryFunction;

public class OptionalElementMapper implements UnaryFunction {
    public static final OptionalElementMapper instance = new OptionalElementMapper();

    @Override // valsavik.lambda.UnaryFunction
    public Object invoke(Object obj) {
        return ((ElementConverter.Optional) null).convert((Element) obj);
    }
}
