/*
 * Encoder for IdentifiedLanguage. Its static block pairs the single name "identifiedLanguage" with
 * an EncoderBuilder result built with code 1.
 */
package valsavik.barcode;

public final class IdentifiedLanguageEncoder implements valsavik.ma.d {
    public static final IdentifiedLanguageEncoder INSTANCE = new IdentifiedLanguageEncoder();

    static {
        valsavik.ma.c.b identifiedLanguage = valsavik.ma.c.a("identifiedLanguage");
        EncoderBuilder encoderBuilder = new EncoderBuilder();
        encoderBuilder.setCode(1);
        identifiedLanguage.b(encoderBuilder.build()).a();
    }

    @Override
    public final void a(Object obj, Object obj2) {
        // Both casts run first, so an argument of the wrong type fails with ClassCastException.
        IdentifiedLanguage language = (IdentifiedLanguage) obj;
        valsavik.ma.e context = (valsavik.ma.e) obj2;
        throw null;
    }
}
