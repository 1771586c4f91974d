/*
 * ObjectEncoder for ModelInfo values, reached through the static INSTANCE. When the class loads,
 * the static block makes one FieldDescriptor per model attribute, nine in all: name, version,
 * source, uri, hash, modelType, size, hasLabelMap and isManifestModel. Each gets a ProtoField from
 * its own EncoderBuilder, numbered 1 to 9 in that order.
 */
package valsavik.barcode;

import app.encoding.FieldDescriptor;
import valsavik.encoders.ObjectEncoder;
import valsavik.encoders.ObjectEncoderContext;

public final class ModelInfoEncoder2
        implements ObjectEncoder {
    public static final ModelInfoEncoder2 INSTANCE = new ModelInfoEncoder2();

    static {
        // The descriptors are built but not kept.
        FieldDescriptor.Builder builder = FieldDescriptor.builder("name");
        // A new builder per field; setCode fixes the tag that build copies into the ProtoFieldImpl
        // together with FieldEncoding.DEFAULT.
        EncoderBuilder encoderBuilder = new EncoderBuilder();
        encoderBuilder.setCode(1);
        // withProperty attaches the ProtoField to the descriptor before the descriptor itself is
        // built.
        builder.withProperty(encoderBuilder.build()).build();
        FieldDescriptor.Builder builder2 = FieldDescriptor.builder("version");
        EncoderBuilder encoderBuilder2 = new EncoderBuilder();
        encoderBuilder2.setCode(2);
        builder2.withProperty(encoderBuilder2.build()).build();
        FieldDescriptor.Builder builder3 = FieldDescriptor.builder("source");
        EncoderBuilder encoderBuilder3 = new EncoderBuilder();
        encoderBuilder3.setCode(3);
        builder3.withProperty(encoderBuilder3.build()).build();
        FieldDescriptor.Builder builder4 = FieldDescriptor.builder("uri");
        EncoderBuilder encoderBuilder4 = new EncoderBuilder();
        encoderBuilder4.setCode(4);
        builder4.withProperty(encoderBuilder4.build()).build();
        FieldDescriptor.Builder builder5 = FieldDescriptor.builder("hash");
        EncoderBuilder encoderBuilder5 = new EncoderBuilder();
        encoderBuilder5.setCode(5);
        builder5.withProperty(encoderBuilder5.build()).build();
        FieldDescriptor.Builder builder6 = FieldDescriptor.builder("modelType");
        EncoderBuilder encoderBuilder6 = new EncoderBuilder();
        encoderBuilder6.setCode(6);
        builder6.withProperty(encoderBuilder6.build()).build();
        FieldDescriptor.Builder builder7 = FieldDescriptor.builder("size");
        EncoderBuilder encoderBuilder7 = new EncoderBuilder();
        encoderBuilder7.setCode(7);
        builder7.withProperty(encoderBuilder7.build()).build();
        FieldDescriptor.Builder builder8 = FieldDescriptor.builder("hasLabelMap");
        EncoderBuilder encoderBuilder8 = new EncoderBuilder();
        encoderBuilder8.setCode(8);
        builder8.withProperty(encoderBuilder8.build()).build();
        // Tags 1 to 9 are each used once, so any added field needs a tag outside that range.
        FieldDescriptor.Builder builder9 = FieldDescriptor.builder("isManifestModel");
        EncoderBuilder encoderBuilder9 = new EncoderBuilder();
        encoderBuilder9.setCode(9);
        builder9.withProperty(encoderBuilder9.build()).build();
    }

    @Override
    public final void encode(Object object, Object object2) {
        // Casts from Object fail with ClassCastException if the arguments are not a ModelInfo and
        // an ObjectEncoderContext.
        ModelInfo modelInfo = (ModelInfo) object;
        ObjectEncoderContext context = (ObjectEncoderContext) object2;
        throw null;
    }
}
