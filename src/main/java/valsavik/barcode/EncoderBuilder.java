/*
 * Fluent builder that holds an integer code, 0 until setCode is called, and turns it into a
 * ProtoFieldImpl paired with FieldEncoding.DEFAULT.
 */
package valsavik.barcode;

public final class EncoderBuilder {
    public final FieldEncoding defaults;
    public int code;

    public EncoderBuilder() {
        this.defaults = FieldEncoding.DEFAULT;
    }

    public final EncoderBuilder setCode(int code) {
        this.code = code;
        return this;
    }

    public final ProtoField build() {
        return new ProtoFieldImpl(this.code, this.defaults);
    }
}
