/*
 * Encoder for IdentifiedLanguages. Its static block pairs the single name "identifiedLanguages"
 * with an EncoderBuilder result built with code 1.
 */
package valsavik.barcode;

public final class IdentifiedLanguagesEncoder implements valsavik.ma.d {
    public static final IdentifiedLanguagesEncoder INSTANCE = new IdentifiedLanguagesEncoder();

    static {
        valsavik.ma.c.b identifiedLanguages = valsavik.ma.c.a("identifiedLanguages");
        EncoderBuilder encoderBuilder = new EncoderBuilder();
        encoderBuilder.setCode(1);
        identifiedLanguages.b(encoderBuilder.build()).a();
    }

    @Override
    public final void a(Object obj, Object obj2) {
        // Both casts run first, so an argument of the wrong type fails with ClassCastException.
        IdentifiedLanguages languages = (IdentifiedLanguages) obj;
        valsavik.ma.e context = (valsavik.ma.e) obj2;
        throw null;
    }
}
