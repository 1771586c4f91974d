/*
 * ObjectEncoder meant for ErrorEvent values, reached through the static INSTANCE. When the class
 * loads, the static block makes one FieldDescriptor for options and one for errorCode, each
 * carrying a ProtoField from its own EncoderBuilder, with tags 1 and 2 in that order.
 */
package valsavik.barcode;

import app.encoding.FieldDescriptor;
import valsavik.encoders.ObjectEncoder;
import valsavik.encoders.ObjectEncoderContext;

public final class ErrorEventEncoder
        implements ObjectEncoder {
    public static final ErrorEventEncoder INSTANCE = new ErrorEventEncoder();

    static {
        // The descriptors are built but not kept.
        FieldDescriptor.Builder builder = FieldDescriptor.builder("options");
        // A fresh builder per field; build copies the code set here into a new ProtoFieldImpl.
        EncoderBuilder encoderBuilder = new EncoderBuilder();
        encoderBuilder.setCode(1);
        builder.withProperty(encoderBuilder.build()).build();
        FieldDescriptor.Builder builder2 = FieldDescriptor.builder("errorCode");
        EncoderBuilder encoderBuilder2 = new EncoderBuilder();
        encoderBuilder2.setCode(2);
        builder2.withProperty(encoderBuilder2.build()).build();
    }

    @Override
    public final void encode(Object object, Object object2) {
        // Both arguments arrive as Object and are cast, so any other types fail here with
        // ClassCastException.
        ErrorEvent event = (ErrorEvent) object;
        ObjectEncoderContext context = (ObjectEncoderContext) object2;
        throw null;
    }
}
