/*
 * ObjectEncoder for InferenceEvent values, shared through the static INSTANCE. Its static block
 * runs once when the class loads and builds three FieldDescriptors, inferenceCommonLogEvent,
 * options and imageInfo, each given a ProtoField from a separate EncoderBuilder with tags 1, 2 and
 * 3 in that order.
 */
package valsavik.barcode;

import app.encoding.FieldDescriptor;
import valsavik.encoders.ObjectEncoder;
import valsavik.encoders.ObjectEncoderContext;

public final class InferenceEventEncoder
        implements ObjectEncoder {
    public static final InferenceEventEncoder INSTANCE = new InferenceEventEncoder();

    static {
        // The descriptors are built but not kept.
        FieldDescriptor.Builder builder = FieldDescriptor.builder("inferenceCommonLogEvent");
        // Each field gets its own builder so each ProtoField carries its own tag.
        EncoderBuilder encoderBuilder = new EncoderBuilder();
        encoderBuilder.setCode(1);
        builder.withProperty(encoderBuilder.build()).build();
        FieldDescriptor.Builder builder2 = FieldDescriptor.builder("options");
        EncoderBuilder encoderBuilder2 = new EncoderBuilder();
        encoderBuilder2.setCode(2);
        builder2.withProperty(encoderBuilder2.build()).build();
        FieldDescriptor.Builder builder3 = FieldDescriptor.builder("imageInfo");
        EncoderBuilder encoderBuilder3 = new EncoderBuilder();
        encoderBuilder3.setCode(3);
        builder3.withProperty(encoderBuilder3.build()).build();
    }

    @Override
    public final void encode(Object object, Object object2) {
        // The arguments are cast from Object, so passing anything but an InferenceEvent and an
        // ObjectEncoderContext fails with ClassCastException.
        InferenceEvent event = (InferenceEvent) object;
        ObjectEncoderContext context = (ObjectEncoderContext) object2;
        throw null;
    }
}
