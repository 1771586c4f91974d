/*
 * Holds a shared, stateless function object. It casts its argument to Element and returns what
 * ElementConverter.Required produces for it.
 */
package valsavik.functions;

import valsavik.element.Element;
import valsavik.lambda.UnaryFunction;

public class ElementMapper implements UnaryFunction {
    public static final ElementMapper instance = new ElementMapper();

    @Override // valsavik.lambda.UnaryFunction
    public Object invoke(Object obj) {
        return ElementConverter.Required.convert((Element) obj);
    }
}
