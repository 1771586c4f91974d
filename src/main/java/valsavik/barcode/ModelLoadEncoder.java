/*
 * Encoder for ModelLoadEvent. Its static block pairs five names with the EncoderBuilder results
 * built with codes 1 to 5: "errorCode" gets 1, "isColdCall" gets 2, "inputsFormats" gets 3,
 * "outputFormats" gets 4 and "options" gets 5.
 */
package valsavik.barcode;

public final class ModelLoadEncoder implements valsavik.ma.d {
    public static final ModelLoadEncoder INSTANCE = new ModelLoadEncoder();

    static {
        valsavik.ma.c.b errorCode = valsavik.ma.c.a("errorCode");
        EncoderBuilder encoderBuilder = new EncoderBuilder();
        encoderBuilder.setCode(1);
        errorCode.b(encoderBuilder.build()).a();
        valsavik.ma.c.b isColdCall = valsavik.ma.c.a("isColdCall");
        EncoderBuilder encoderBuilder2 = new EncoderBuilder();
        encoderBuilder2.setCode(2);
        isColdCall.b(encoderBuilder2.build()).a();
        valsavik.ma.c.b inputsFormats = valsavik.ma.c.a("inputsFormats");
        EncoderBuilder encoderBuilder3 = new EncoderBuilder();
        encoderBuilder3.setCode(3);
        inputsFormats.b(encoderBuilder3.build()).a();
        valsavik.ma.c.b outputFormats = valsavik.ma.c.a("outputFormats");
        EncoderBuilder encoderBuilder4 = new EncoderBuilder();
        encoderBuilder4.setCode(4);
        outputFormats.b(encoderBuilder4.build()).a();
        valsavik.ma.c.b options = valsavik.ma.c.a("options");
        EncoderBuilder encoderBuilder5 = new EncoderBuilder();
        encoderBuilder5.setCode(5);
        options.b(encoderBuilder5.build()).a();
    }

    @Override
    public final void a(Object obj, Object obj2) {
        // The arguments are cast to ModelLoadEvent and valsavik.ma.e before any other work, so an
        // object of a different type fails with ClassCastException at once.
        ModelLoadEvent event = (ModelLoadEvent) obj;
        valsavik.ma.e context = (valsavik.ma.e) obj2;
        throw null;
    }
}
