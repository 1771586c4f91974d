package valsavik.encryption;

import com.fasterxml.jackson.core.JsonParseException;

import valsavik.a8.JsonGenerator;
import valsavik.a8.JsonParser;
import valsavik.a8.JsonToken;
import valsavik.g6.UnionSerializer;

import java.io.IOException;

/**
 * Wire names are the lower-case enum names. OTHER also stands for any tag that is not recognised.
 */
public enum EncryptionScheme {
    UNKNOWN_ENCRYPTION_SCHEME,
    AES_256_GCM,
    OTHER;

    public static class Serializer extends UnionSerializer<EncryptionScheme> {
        public static final Serializer INSTANCE = new Serializer();

        @Override // valsavik.g6.UnionSerializer
        public EncryptionScheme a(JsonParser jsonParser) {
            try {
                boolean isStringValue;
                String tag;
                EncryptionScheme encryptionScheme;
                if (jsonParser.s() == JsonToken.VALUE_STRING) {
                    tag = valsavik.g6.c.i(jsonParser);
                    jsonParser.o0();
                    isStringValue = true;
                } else {
                    valsavik.g6.c.h(jsonParser);
                    tag = valsavik.g6.a.r(jsonParser);
                    isStringValue = false;
                }
                if (tag != null) {
                    // A tag that matches neither known name becomes OTHER rather than raising an
                    // error.
                    encryptionScheme = "unknown_encryption_scheme".equals(tag) ? EncryptionScheme.UNKNOWN_ENCRYPTION_SCHEME : "aes_256_gcm".equals(tag) ? EncryptionScheme.AES_256_GCM : EncryptionScheme.OTHER;
                    if (!isStringValue) {
                        // For the object form, extra fields are skipped and the closing token is
                        // consumed before returning.
                        valsavik.g6.c.o(jsonParser);
                        valsavik.g6.c.e(jsonParser);
                        return encryptionScheme;
                    }
                    return encryptionScheme;
                }
                throw new JsonParseException(jsonParser, "Required field missing: .tag");
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        @Override // valsavik.g6.UnionSerializer
        public void l(EncryptionScheme encryptionScheme, JsonGenerator jsonGenerator) throws IOException {
            // This depends on declaration order: 0 is UNKNOWN_ENCRYPTION_SCHEME, 1 is AES_256_GCM,
            // and anything else is written as "other". Reordering the constants changes the
            // output.
            int ordinal = encryptionScheme.ordinal();
            if (ordinal == 0) {
                jsonGenerator.x1("unknown_encryption_scheme");
            } else if (ordinal != 1) {
                jsonGenerator.x1("other");
            } else {
                jsonGenerator.x1("aes_256_gcm");
            }
        }

        // Passes checked exceptions through, since a declares none.
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
