/*
 * Concrete CryptoBase backed by a NativeSodium instance that sodium() returns as stored; the
 * one-argument constructor defaults to UTF-8 and a new DefaultMarker as the random source.
 */
package app.crypto;

import valsavik.defaults.DefaultMarker;
import valsavik.marker.Marker;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class SodiumCrypto extends CryptoBase {

    public final NativeSodium sodium;

    public SodiumCrypto(NativeSodium sodium) {
        this(sodium, StandardCharsets.UTF_8, new DefaultMarker());
    }

    @Override
    public NativeSodium sodium() {
        return sodium;
    }

    public SodiumCrypto(NativeSodium sodium, Charset charset, Marker randomSource) {
        super(charset, randomSource);
        this.sodium = sodium;
    }
}
