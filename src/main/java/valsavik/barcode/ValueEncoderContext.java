/*
 * Writes exactly one value for the current field into a ProtoWriter. prepare must be called before
 * each field to set the target field and inline flag and to clear the one-value guard. The string
 * and boolean methods then write through the serializer.
 */
package valsavik.barcode;

import com.google.firebase.encoders.EncodingException;

import java.io.IOException;

public final class ValueEncoderContext implements valsavik.ma.g {
    public valsavik.ma.c currentField;
    public final ProtoWriter serializer;
    public boolean valueEncoded = false;
    /**
     * This flag is passed unchanged to every serializer write made for the prepared field.
     */
    public boolean inlineMode = false;

    public ValueEncoderContext(ProtoWriter writer) {
        this.serializer = writer;
    }

    public final void prepare(valsavik.ma.c field, boolean z) {
        this.valueEncoded = false;
        this.currentField = field;
        this.inlineMode = z;
    }

    public final void markValueEncoded() {
        // A second value before the next prepare throws EncodingException, so each field receives
        // at most one value.
        if (this.valueEncoded) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        this.valueEncoded = true;
    }

    @Override
    public final valsavik.ma.g c(String str) throws IOException {
        markValueEncoded();
        this.serializer.writeString(this.currentField, str, this.inlineMode);
        return this;
    }

    @Override
    public final valsavik.ma.g d(boolean z) throws IOException {
        markValueEncoded();
        // Booleans are written as integers: true becomes 1 and false becomes 0.
        this.serializer.writeInt(this.currentField, z ? 1 : 0, this.inlineMode);
        return this;
    }
}
