/*
 * Encoder for ErrorLogEvent. Its static block pairs four names with the EncoderBuilder results
 * built with codes 1 to 4: "errorCode" gets 1, "isColdCall" gets 2, "imageInfo" gets 3 and
 * "options" gets 4.
 */
package valsavik.barcode;

public final class ErrorLogEncoder implements valsavik.ma.d {
    public static final ErrorLogEncoder INSTANCE = new ErrorLogEncoder();

    static {
        valsavik.ma.c.b errorCode = valsavik.ma.c.a("errorCode");
        EncoderBuilder encoderBuilder = new EncoderBuilder();
        encoderBuilder.setCode(1);
        errorCode.b(encoderBuilder.build()).a();
        valsavik.ma.c.b isColdCall = valsavik.ma.c.a("isColdCall");
        EncoderBuilder encoderBuilder2 = new EncoderBuilder();
        encoderBuilder2.setCode(2);
        isColdCall.b(encoderBuilder2.build()).a();
        valsavik.ma.c.b imageInfo = valsavik.ma.c.a("imageInfo");
        EncoderBuilder encoderBuilder3 = new EncoderBuilder();
        encoderBuilder3.setCode(3);
        imageInfo.b(encoderBuilder3.build()).a();
        valsavik.ma.c.b options = valsavik.ma.c.a("options");
        EncoderBuilder encoderBuilder4 = new EncoderBuilder();
        encoderBuilder4.setCode(4);
        options.b(encoderBuilder4.build()).a();
    }

    @Override
    public final void a(Object obj, Object obj2) {
        // The argument is cast to ErrorLogEvent and the context to valsavik.ma.e before anything
        // else, so an object of any other type fails with ClassCastException.
        ErrorLogEvent event = (ErrorLogEvent) obj;
        valsavik.ma.e context = (valsavik.ma.e) obj2;
        throw null;
    }
}
