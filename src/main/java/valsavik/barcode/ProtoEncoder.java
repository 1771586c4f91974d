/*
 * Serializes an object to bytes using the encoder maps that EncoderConfig.build hands over.
 */
package valsavik.barcode;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;

public final class ProtoEncoder {
    public final Map encoders;
    public final Map blockEncoders;
    public final valsavik.ma.d fallbackEncoder;

    public ProtoEncoder(Map map, Map map2, valsavik.ma.d encoder) {
        this.encoders = map;
        this.blockEncoders = map2;
        this.fallbackEncoder = encoder;
    }

    public final byte[] encode(Object obj) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            // A new ProtoWriter is made for each call. An IOException ends writing and returns
            // whatever bytes were written so far. EncodingException is unchecked, so it is not
            // caught here and propagates to the caller.
            new ProtoWriter(byteArrayOutputStream, this.encoders, this.blockEncoders, this.fallbackEncoder).writeObject(obj);
        } catch (IOException ignored) {
        }
        return byteArrayOutputStream.toByteArray();
    }
}
