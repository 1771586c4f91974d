/*
 * ObjectEncoder for LanguageEvent values, available as the static INSTANCE. Loading the class runs
 * the static block, which creates FieldDescriptors named language, durationMs and errorCode and
 * attaches to each a ProtoField built by a fresh EncoderBuilder, numbered 1, 2 and 3.
 */
package valsavik.barcode;

import app.encoding.FieldDescriptor;
import valsavik.encoders.ObjectEncoder;
import valsavik.encoders.ObjectEncoderContext;

public final class LanguageEventEncoder
        implements ObjectEncoder {
    public static final LanguageEventEncoder INSTANCE = new LanguageEventEncoder();

    static {
        // The descriptors are built but not kept.
        FieldDescriptor.Builder builder = FieldDescriptor.builder("language");
        // The code set on this builder becomes the tag of the ProtoField that build returns.
        EncoderBuilder encoderBuilder = new EncoderBuilder();
        encoderBuilder.setCode(1);
        builder.withProperty(encoderBuilder.build()).build();
        FieldDescriptor.Builder builder2 = FieldDescriptor.builder("durationMs");
        EncoderBuilder encoderBuilder2 = new EncoderBuilder();
        encoderBuilder2.setCode(2);
        builder2.withProperty(encoderBuilder2.build()).build();
        FieldDescriptor.Builder builder3 = FieldDescriptor.builder("errorCode");
        EncoderBuilder encoderBuilder3 = new EncoderBuilder();
        encoderBuilder3.setCode(3);
        builder3.withProperty(encoderBuilder3.build()).build();
    }

    @Override
    public final void encode(Object object, Object object2) {
        // Untyped arguments are cast first; a wrong type surfaces as ClassCastException at this
        // point.
        LanguageEvent event = (LanguageEvent) object;
        ObjectEncoderContext context = (ObjectEncoderContext) object2;
        throw null;
    }
}
