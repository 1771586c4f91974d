/*
 * Stateless shared function that casts its argument to Result and returns
 * VariantChooser.mapFirstResult applied to it.
 */
package valsavik.functions;

import valsavik.lambda.UnaryFunction;
import valsavik.result.Result;

public class FirstResultMapper implements UnaryFunction {
    public static final FirstResultMapper instance = new FirstResultMapper();

    @Override // valsavik.lambda.UnaryFunction
    public Object invoke(Object obj) {
        return VariantChooser.mapFirstResult((Result) obj);
    }
}
