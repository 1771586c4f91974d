/*
 * Encoder for DetectorErrorEvent. Its static block passes the names "detectorOptions" and
 * "errorCode" to valsavik.ma.c.a and attaches the EncoderBuilder results built with codes 1 and 2,
 * in that order.
 */
package valsavik.barcode;

public final class DetectorErrorEncoder implements valsavik.ma.d {
    public static final DetectorErrorEncoder INSTANCE = new DetectorErrorEncoder();

    static {
        valsavik.ma.c.b detectorOptions = valsavik.ma.c.a("detectorOptions");
        EncoderBuilder encoderBuilder = new EncoderBuilder();
        encoderBuilder.setCode(1);
        detectorOptions.b(encoderBuilder.build()).a();
        valsavik.ma.c.b errorCode = valsavik.ma.c.a("errorCode");
        EncoderBuilder encoderBuilder2 = new EncoderBuilder();
        encoderBuilder2.setCode(2);
        errorCode.b(encoderBuilder2.build()).a();
    }

    @Override
    public final void a(Object obj, Object obj2) {
        // Both arguments are cast before any other work, so an argument of the wrong type fails at
        // once with ClassCastException.
        DetectorErrorEvent event = (DetectorErrorEvent) obj;
        valsavik.ma.e context = (valsavik.ma.e) obj2;
        throw null;
    }
}
