/*
 * Stateless shared function that casts its argument to Result and returns
 * VariantChooser.mapSecondResult applied to it.
 */
package valsavik.functions;

import valsavik.lambda.UnaryFunction;
import valsavik.result.Result;

public class SecondResultMapper implements UnaryFunction {
    public static final SecondResultMapper instance = new SecondResultMapper();

    @Override // valsavik.lambda.UnaryFunction
    public Object invoke(Object obj) {
        return VariantChooser.mapSecondResult((Result) obj);
    }
}
