/*
 * Lists the encryption schemes, and the nested Serializer maps each constant to a lowercase JSON
 * string and back. Deserialization accepts either a bare string or an object carrying a .tag
 * field. Any unrecognized tag becomes OTHER instead of failing. FileEncryptionInfo uses this
 * Serializer.INSTANCE for its encryption_scheme field.
 */
package valsavik.encryption;

import com.fasterxml.jackson.core.JsonParseException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dropbox.core.stone.UnionSerializer;

import java.io.IOException;

public enum EncryptionScheme {
    UNKNOWN_ENCRYPTION_SCHEME,
    AES_256_GCM,
    OTHER;

    public static class Serializer extends UnionSerializer<EncryptionScheme> {
        public static final Serializer INSTANCE = new Serializer();

        @Override // com.dropbox.core.stone.UnionSerializer
        public EncryptionScheme deserialize(JsonParser jsonParser) {
            try {
                boolean isStringValue;
                String tag;
                EncryptionScheme encryptionScheme;
                // A bare string is the compact form. Otherwise an object is expected and its .tag
                // is read.
                if (jsonParser.currentToken() == JsonToken.VALUE_STRING) {
                    tag = com.dropbox.core.stone.StoneSerializer.getStringValue(jsonParser);
                    jsonParser.nextToken();
                    isStringValue = true;
                } else {
                    com.dropbox.core.stone.StoneSerializer.expectStartObject(jsonParser);
                    tag = com.dropbox.core.stone.CompositeSerializer.readTag(jsonParser);
                    isStringValue = false;
                }
                if (tag != null) {
                    // For example, aes_256_gcm gives AES_256_GCM, while a tag such as xyz gives
                    // OTHER.
                    encryptionScheme = "unknown_encryption_scheme".equals(tag) ? EncryptionScheme.UNKNOWN_ENCRYPTION_SCHEME : "aes_256_gcm".equals(tag) ? EncryptionScheme.AES_256_GCM : EncryptionScheme.OTHER;
                    if (!isStringValue) {
                        // Extra fields in the object form are skipped before the closing brace is
                        // checked.
                        com.dropbox.core.stone.StoneSerializer.skipFields(jsonParser);
                        com.dropbox.core.stone.StoneSerializer.expectEndObject(jsonParser);
                        return encryptionScheme;
                    }
                    return encryptionScheme;
                }
                throw new JsonParseException(jsonParser, "Required field missing: .tag");
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        @Override // com.dropbox.core.stone.UnionSerializer
        public void serialize(EncryptionScheme encryptionScheme, JsonGenerator jsonGenerator) throws IOException {
            // The string is chosen by ordinal: 0 writes unknown_encryption_scheme, 1 writes
            // aes_256_gcm, and anything else writes other. Reordering the constants would change
            // the output.
            int ordinal = encryptionScheme.ordinal();
            if (ordinal == 0) {
                jsonGenerator.writeString("unknown_encryption_scheme");
            } else if (ordinal != 1) {
                jsonGenerator.writeString("other");
            } else {
                jsonGenerator.writeString("aes_256_gcm");
            }
        }

        // Passes checked exceptions through, since a declares none.
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
