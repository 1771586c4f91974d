/*
 * Abstract base that holds a charset and a random source, and draws random bytes and bounded
 * random integers from the libsodium binding each subclass returns from sodium().
 */
package app.crypto;

import com.goterl.lazysodium.Sodium;

import valsavik.marker.Marker;

import java.nio.charset.Charset;

public abstract class CryptoBase {
    /**
     * Uppercase hex digits indexed by nibble value, so index 10 gives 'A'.
     */
    public static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    public final Charset charset;
    public final Marker randomSource;

    public CryptoBase(Charset charset, Marker randomSource) {
        this.charset = charset;
        this.randomSource = randomSource;
    }

    public abstract Sodium sodium();

    public byte[] randomBytes(int size) {
        byte[] buf = new byte[size];
        sodium().randombytes_buf(buf, size);

        return buf;
    }

    public long randomUniform(int upperBound) {
        return sodium().randombytes_uniform(upperBound);
    }
}
