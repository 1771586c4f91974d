/*
 * Encoder for InferenceEvent. Its static block pairs "inferenceCommonLogEvent", "options" and
 * "imageInfo" with the EncoderBuilder results built with codes 1, 2 and 3, in that order.
 */
package valsavik.barcode;

public final class InferenceEventEncoder2 implements valsavik.ma.d {
    public static final InferenceEventEncoder2 INSTANCE = new InferenceEventEncoder2();

    static {
        valsavik.ma.c.b inferenceCommonLogEvent = valsavik.ma.c.a("inferenceCommonLogEvent");
        EncoderBuilder encoderBuilder = new EncoderBuilder();
        encoderBuilder.setCode(1);
        inferenceCommonLogEvent.b(encoderBuilder.build()).a();
        valsavik.ma.c.b options = valsavik.ma.c.a("options");
        EncoderBuilder encoderBuilder2 = new EncoderBuilder();
        encoderBuilder2.setCode(2);
        options.b(encoderBuilder2.build()).a();
        valsavik.ma.c.b imageInfo = valsavik.ma.c.a("imageInfo");
        EncoderBuilder encoderBuilder3 = new EncoderBuilder();
        encoderBuilder3.setCode(3);
        imageInfo.b(encoderBuilder3.build()).a();
    }

    @Override
    public final void a(Object obj, Object obj2) {
        // The arguments are cast to InferenceEvent and valsavik.ma.e before any other work, so an
        // object of a different type fails with ClassCastException.
        InferenceEvent event = (InferenceEvent) obj;
        valsavik.ma.e context = (valsavik.ma.e) obj2;
        throw null;
    }
}
