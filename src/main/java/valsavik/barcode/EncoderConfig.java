/*
 * Collects encoders keyed by class and then freezes them into a ProtoEncoder. build copies both
 * maps, so registrations made after a build do not change encoders that were already built.
 */
package valsavik.barcode;

import java.util.HashMap;
import java.util.Map;

public final class EncoderConfig implements valsavik.na.b {
    public static final valsavik.ma.d FALLBACK_ENCODER = new ThrowingEncoder();
    public final Map encoders = new HashMap<>();
    public final Map blockEncoders = new HashMap<>();
    public final valsavik.ma.d fallbackEncoder = FALLBACK_ENCODER;

    @Override
    public final valsavik.na.b a(Class cls, valsavik.ma.d encoder) {
        // Registering a class also drops any block encoder held for that same class, so each class
        // keeps only its newest encoder; the method returns this so calls can be chained.
        this.encoders.put(cls, encoder);
        this.blockEncoders.remove(cls);
        return this;
    }

    public final ProtoEncoder build() {
        return new ProtoEncoder(new HashMap<>(this.encoders), new HashMap<>(this.blockEncoders), this.fallbackEncoder);
    }
}
