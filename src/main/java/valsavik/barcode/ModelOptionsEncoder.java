/*
 * ObjectEncoder for ModelOptions values, shared as the static INSTANCE. At class load the static
 * block creates FieldDescriptors for maxResults and modelType, giving each a ProtoField from a
 * separate EncoderBuilder with tags 1 and 2.
 */
package valsavik.barcode;

import app.encoding.FieldDescriptor;
import valsavik.encoders.ObjectEncoder;
import valsavik.encoders.ObjectEncoderContext;

public final class ModelOptionsEncoder
        implements ObjectEncoder {
    public static final ModelOptionsEncoder INSTANCE = new ModelOptionsEncoder();

    static {
        // The descriptors are built but not kept.
        FieldDescriptor.Builder builder = FieldDescriptor.builder("maxResults");
        // Each field uses its own builder so its tag stays separate.
        EncoderBuilder encoderBuilder = new EncoderBuilder();
        encoderBuilder.setCode(1);
        builder.withProperty(encoderBuilder.build()).build();
        FieldDescriptor.Builder builder2 = FieldDescriptor.builder("modelType");
        EncoderBuilder encoderBuilder2 = new EncoderBuilder();
        encoderBuilder2.setCode(2);
        builder2.withProperty(encoderBuilder2.build()).build();
    }

    @Override
    public final void encode(Object object, Object object2) {
        // Casting the untyped arguments fails fast on a wrong type.
        ModelOptions options = (ModelOptions) object;
        ObjectEncoderContext context = (ObjectEncoderContext) object2;
        throw null;
    }
}
