/*
 * Stateless shared function that casts its argument to Result and returns
 * VariantChooser.mapThirdResult applied to it.
 */
package valsavik.functions;

import valsavik.lambda.UnaryFunction;
import valsavik.result.Result;

public class ThirdResultMapper implements UnaryFunction {
    public static final ThirdResultMapper instance = new ThirdResultMapper();

    @Override // valsavik.lambda.UnaryFunction
    public Object invoke(Object obj) {
        return VariantChooser.mapThirdResult((Result) obj);
    }
}
