/*
 * ObjectEncoder for TimedErrorEvent values, exposed as the static INSTANCE. Its static block runs
 * when the class loads and builds FieldDescriptors named options, errorCode and durationMs, each
 * holding a ProtoField from a fresh EncoderBuilder, tagged 1, 2 and 3 in that order.
 */
package valsavik.barcode;

import app.encoding.FieldDescriptor;
import valsavik.encoders.ObjectEncoder;
import valsavik.encoders.ObjectEncoderContext;

public final class OptionsErrorEncoder
        implements ObjectEncoder {
    public static final OptionsErrorEncoder INSTANCE = new OptionsErrorEncoder();

    static {
        // The descriptors are built but not kept.
        FieldDescriptor.Builder builder = FieldDescriptor.builder("options");
        // The code set here becomes this field's tag once build creates the ProtoField.
        EncoderBuilder encoderBuilder = new EncoderBuilder();
        encoderBuilder.setCode(1);
        builder.withProperty(encoderBuilder.build()).build();
        FieldDescriptor.Builder builder2 = FieldDescriptor.builder("errorCode");
        EncoderBuilder encoderBuilder2 = new EncoderBuilder();
        encoderBuilder2.setCode(2);
        builder2.withProperty(encoderBuilder2.build()).build();
        FieldDescriptor.Builder builder3 = FieldDescriptor.builder("durationMs");
        EncoderBuilder encoderBuilder3 = new EncoderBuilder();
        encoderBuilder3.setCode(3);
        builder3.withProperty(encoderBuilder3.build()).build();
    }

    @Override
    public final void encode(Object object, Object object2) {
        // Both parameters are Object and cast here, so a caller passing other types gets
        // ClassCastException.
        TimedErrorEvent event = (TimedErrorEvent) object;
        ObjectEncoderContext context = (ObjectEncoderContext) object2;
        throw null;
    }
}
