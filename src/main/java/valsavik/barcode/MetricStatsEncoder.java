/*
 * Encoder for MetricStats. Its static block pairs "logEventKey", "eventCount" and
 * "inferenceDurationStats" with the EncoderBuilder results built with codes 1, 2 and 3, in that
 * order.
 */
package valsavik.barcode;

public final class MetricStatsEncoder implements valsavik.ma.d {
    public static final MetricStatsEncoder INSTANCE = new MetricStatsEncoder();

    static {
        valsavik.ma.c.b logEventKey = valsavik.ma.c.a("logEventKey");
        EncoderBuilder encoderBuilder = new EncoderBuilder();
        encoderBuilder.setCode(1);
        logEventKey.b(encoderBuilder.build()).a();
        valsavik.ma.c.b eventCount = valsavik.ma.c.a("eventCount");
        EncoderBuilder encoderBuilder2 = new EncoderBuilder();
        encoderBuilder2.setCode(2);
        eventCount.b(encoderBuilder2.build()).a();
        valsavik.ma.c.b inferenceDurationStats = valsavik.ma.c.a("inferenceDurationStats");
        EncoderBuilder encoderBuilder3 = new EncoderBuilder();
        encoderBuilder3.setCode(3);
        inferenceDurationStats.b(encoderBuilder3.build()).a();
    }

    @Override
    public final void a(Object obj, Object obj2) {
        // The arguments are cast to MetricStats and valsavik.ma.e before any other work, so an
        // object of a different type fails with ClassCastException.
        MetricStats stats = (MetricStats) obj;
        valsavik.ma.e context = (valsavik.ma.e) obj2;
        throw null;
    }
}
