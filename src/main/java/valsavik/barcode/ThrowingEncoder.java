/*
 * Fallback encoder for types that have no registered encoder. It always throws EncodingException
 * with a message naming the object's canonical class name.
 */
package valsavik.barcode;

import com.google.firebase.encoders.EncodingException;

public final class ThrowingEncoder implements valsavik.ma.d {
    @Override
    public final void a(Object obj, Object obj2) {
        valsavik.ma.e context = (valsavik.ma.e) obj2;
        valsavik.ma.d fallback = EncoderConfig.FALLBACK_ENCODER;
        StringBuilder sb = new StringBuilder("Couldn't find encoder for type ");
        // getCanonicalName returns null for anonymous and local classes, so the message then ends
        // with "null".
        sb.append(obj.getClass().getCanonicalName());
        throw new EncodingException(sb.toString());
    }
}
