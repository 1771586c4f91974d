/*
 * ObjectEncoder for TranslationLanguages values, shared through the static INSTANCE. Loading the
 * class runs the static block, which builds FieldDescriptors for sourceLanguage and targetLanguage
 * and attaches to each a ProtoField from its own EncoderBuilder, tagged 1 and 2.
 */
package valsavik.barcode;

import app.encoding.FieldDescriptor;
import valsavik.encoders.ObjectEncoder;
import valsavik.encoders.ObjectEncoderContext;

public final class TranslationEncoder
        implements ObjectEncoder {
    public static final TranslationEncoder INSTANCE = new TranslationEncoder();

    static {
        // The descriptors are built but not kept.
        FieldDescriptor.Builder builder = FieldDescriptor.builder("sourceLanguage");
        // A separate builder per field keeps each ProtoField's tag distinct.
        EncoderBuilder encoderBuilder = new EncoderBuilder();
        encoderBuilder.setCode(1);
        builder.withProperty(encoderBuilder.build()).build();
        FieldDescriptor.Builder builder2 = FieldDescriptor.builder("targetLanguage");
        EncoderBuilder encoderBuilder2 = new EncoderBuilder();
        encoderBuilder2.setCode(2);
        builder2.withProperty(encoderBuilder2.build()).build();
    }

    @Override
    public final void encode(Object object, Object object2) {
        // Arguments are cast from Object, so other types fail with ClassCastException.
        TranslationLanguages languages = (TranslationLanguages) object;
        ObjectEncoderContext context = (ObjectEncoderContext) object2;
        throw null;
    }
}
