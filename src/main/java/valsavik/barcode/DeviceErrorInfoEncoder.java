/*
 * Encoder for DeviceErrorInfo. Its static block pairs the names "deviceInfos" and "errorInfo" with
 * the EncoderBuilder results built with codes 1 and 2, in the order listed.
 */
package valsavik.barcode;

public final class DeviceErrorInfoEncoder implements valsavik.ma.d {
    public static final DeviceErrorInfoEncoder INSTANCE = new DeviceErrorInfoEncoder();

    static {
        valsavik.ma.c.b deviceInfos = valsavik.ma.c.a("deviceInfos");
        EncoderBuilder encoderBuilder = new EncoderBuilder();
        encoderBuilder.setCode(1);
        deviceInfos.b(encoderBuilder.build()).a();
        valsavik.ma.c.b errorInfo = valsavik.ma.c.a("errorInfo");
        EncoderBuilder encoderBuilder2 = new EncoderBuilder();
        encoderBuilder2.setCode(2);
        errorInfo.b(encoderBuilder2.build()).a();
    }

    @Override
    public final void a(Object obj, Object obj2) {
        // Both casts run first, so an argument of another type fails with ClassCastException.
        DeviceErrorInfo info = (DeviceErrorInfo) obj;
        valsavik.ma.e context = (valsavik.ma.e) obj2;
        throw null;
    }
}
