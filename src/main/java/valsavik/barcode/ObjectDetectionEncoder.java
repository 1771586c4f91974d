/*
 * Encoder for ObjectDetectionInfo. Its static block pairs four names with the EncoderBuilder
 * results built with codes 1 to 4: "category" gets 1, "classificationConfidence" gets 2,
 * "trackingId" gets 3 and "labelCount" gets 4.
 */
package valsavik.barcode;

public final class ObjectDetectionEncoder implements valsavik.ma.d {
    public static final ObjectDetectionEncoder INSTANCE = new ObjectDetectionEncoder();

    static {
        valsavik.ma.c.b category = valsavik.ma.c.a("category");
        EncoderBuilder encoderBuilder = new EncoderBuilder();
        encoderBuilder.setCode(1);
        category.b(encoderBuilder.build()).a();
        valsavik.ma.c.b classificationConfidence = valsavik.ma.c.a("classificationConfidence");
        EncoderBuilder encoderBuilder2 = new EncoderBuilder();
        encoderBuilder2.setCode(2);
        classificationConfidence.b(encoderBuilder2.build()).a();
        valsavik.ma.c.b trackingId = valsavik.ma.c.a("trackingId");
        EncoderBuilder encoderBuilder3 = new EncoderBuilder();
        encoderBuilder3.setCode(3);
        trackingId.b(encoderBuilder3.build()).a();
        valsavik.ma.c.b labelCount = valsavik.ma.c.a("labelCount");
        EncoderBuilder encoderBuilder4 = new EncoderBuilder();
        encoderBuilder4.setCode(4);
        labelCount.b(encoderBuilder4.build()).a();
    }

    @Override
    public final void a(Object obj, Object obj2) {
        // The arguments are cast to ObjectDetectionInfo and valsavik.ma.e first, so an object of
        // any other type fails with ClassCastException.
        ObjectDetectionInfo info = (ObjectDetectionInfo) obj;
        valsavik.ma.e context = (valsavik.ma.e) obj2;
        throw null;
    }
}
