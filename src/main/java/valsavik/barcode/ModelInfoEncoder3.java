/*
 * Encoder for ModelInfo. Its static block pairs four names with the EncoderBuilder results built
 * with codes 1 to 4: "name" gets 1, "type" gets 2, "version" gets 3 and "featureLevel" gets 4.
 */
package valsavik.barcode;

public final class ModelInfoEncoder3 implements valsavik.ma.d {
    public static final ModelInfoEncoder3 INSTANCE = new ModelInfoEncoder3();

    static {
        valsavik.ma.c.b name = valsavik.ma.c.a("name");
        EncoderBuilder encoderBuilder = new EncoderBuilder();
        encoderBuilder.setCode(1);
        name.b(encoderBuilder.build()).a();
        valsavik.ma.c.b type = valsavik.ma.c.a("type");
        EncoderBuilder encoderBuilder2 = new EncoderBuilder();
        encoderBuilder2.setCode(2);
        type.b(encoderBuilder2.build()).a();
        valsavik.ma.c.b version = valsavik.ma.c.a("version");
        EncoderBuilder encoderBuilder3 = new EncoderBuilder();
        encoderBuilder3.setCode(3);
        version.b(encoderBuilder3.build()).a();
        valsavik.ma.c.b featureLevel = valsavik.ma.c.a("featureLevel");
        EncoderBuilder encoderBuilder4 = new EncoderBuilder();
        encoderBuilder4.setCode(4);
        featureLevel.b(encoderBuilder4.build()).a();
    }

    @Override
    public final void a(Object obj, Object obj2) {
        // The arguments are cast to ModelInfo and valsavik.ma.e first, so an object of any other
        // type fails with ClassCastException.
        ModelInfo modelInfo = (ModelInfo) obj;
        valsavik.ma.e context = (valsavik.ma.e) obj2;
        throw null;
    }
}
