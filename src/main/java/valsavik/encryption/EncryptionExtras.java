/*
 * Carries an authentication tag and a nonce as byte arrays and converts them to and from JSON
 * through the nested Serializer. BlockEncryptionInfo holds a list of these, one per block, plus
 * one for its HMAC key, and serializes each with this Serializer.INSTANCE. The deserializer
 * demands both fields, while the constructor accepts nulls.
 */
package valsavik.encryption;

import com.fasterxml.jackson.core.JsonParseException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dropbox.core.stone.StructSerializer;

import java.io.IOException;
import java.util.Arrays;

public class EncryptionExtras {
    public final byte[] authTag;
    public final byte[] nonce;

    /**
     * Stores both arrays without any checks, so either one may be null when built directly.
     */
    public EncryptionExtras(byte[] authTag, byte[] nonce) {
        this.authTag = authTag;
        this.nonce = nonce;
    }

    public String toJson() {
        return Serializer.INSTANCE.serialize(this, true);
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Only an exact class match can be equal, so a subclass instance is never equal to a plain
        // EncryptionExtras.
        if (obj.getClass().equals(getClass())) {
            EncryptionExtras encryptionExtras = (EncryptionExtras) obj;
            return this.authTag == encryptionExtras.authTag && this.nonce == encryptionExtras.nonce;
        }
        return false;
    }

    public int hashCode() {
        // Null fields hash as 0. The arrays contribute their identity hashes, not their contents.
        Object[] values = {this.authTag, this.nonce};
        return Arrays.hashCode(values);
    }

    public String toString() {
        return Serializer.INSTANCE.serialize(this, false);
    }

    public static class Serializer extends StructSerializer<EncryptionExtras> {
        public static final Serializer INSTANCE = new Serializer();

        @Override // com.dropbox.core.stone.StructSerializer
        public void serialize(EncryptionExtras encryptionExtras, JsonGenerator jsonGenerator, boolean collapse) throws IOException {
            // Collapse suppresses the braces so that an enclosing writer controls the object.
            if (!collapse) {
                jsonGenerator.writeStartObject();
            }
            // Both fields are written whenever they are set; a null one, which the constructor
            // allows, is left out.
            if (encryptionExtras.authTag != null) {
                jsonGenerator.writeFieldName("auth_tag");
                com.dropbox.core.stone.StoneSerializers.bytes().serialize(encryptionExtras.authTag, jsonGenerator);
            }
            if (encryptionExtras.nonce != null) {
                jsonGenerator.writeFieldName("nonce");
                com.dropbox.core.stone.StoneSerializers.bytes().serialize(encryptionExtras.nonce, jsonGenerator);
            }
            if (!collapse) {
                jsonGenerator.writeEndObject();
            }
        }

        @Override // com.dropbox.core.stone.StructSerializer
        public EncryptionExtras deserialize(JsonParser jsonParser, boolean collapse) {
            try {
                String tag;
                // Collapsed input starts at the fields. Otherwise the opening brace and any .tag
                // are read first, and a tag is refused because this struct has no subtypes.
                if (collapse) {
                    tag = null;
                } else {
                    com.dropbox.core.stone.StoneSerializer.expectStartObject(jsonParser);
                    tag = com.dropbox.core.stone.CompositeSerializer.readTag(jsonParser);
                }
                if (tag != null) {
                    throw new JsonParseException(jsonParser, "No subtype found that matches tag: \"" + tag + "\"");
                }
                byte[] authTag = null;
                byte[] nonce = null;
                // Fields may come in any order. A repeated field overwrites the earlier value, and
                // unknown names are skipped.
                while (jsonParser.currentToken() == JsonToken.FIELD_NAME) {
                    String fieldName = jsonParser.currentName();
                    jsonParser.nextToken();
                    if ("auth_tag".equals(fieldName)) {
                        authTag = com.dropbox.core.stone.StoneSerializers.bytes().deserialize(jsonParser);
                    } else if ("nonce".equals(fieldName)) {
                        nonce = com.dropbox.core.stone.StoneSerializers.bytes().deserialize(jsonParser);
                    } else {
                        com.dropbox.core.stone.StoneSerializer.skipValue(jsonParser);
                    }
                }
                // auth_tag is checked before nonce, so JSON that lacks both reports auth_tag.
                if (authTag == null) {
                    throw new JsonParseException(jsonParser, "Required field \"auth_tag\" missing.");
                } else if (nonce == null) {
                    throw new JsonParseException(jsonParser, "Required field \"nonce\" missing.");
                } else {
                    EncryptionExtras encryptionExtras = new EncryptionExtras(authTag, nonce);
                    // In collapsed mode the caller owns the closing brace.
                    if (!collapse) {
                        com.dropbox.core.stone.StoneSerializer.expectEndObject(jsonParser);
                    }
                    // Logging re-serializes the new value on every successful parse.
                    com.dropbox.core.stone.StoneDeserializerLogger.log(encryptionExtras, encryptionExtras.toJson());
                    return encryptionExtras;
                }
            } catch (Throwable thrown) {
                // Checked exceptions leave unwrapped through the helper.
                throw rethrow(thrown);
            }
        }

        // Passes checked exceptions through, since t declares none.
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // Erasure makes the cast a no-op, so the caught throwable itself is rethrown.
            throw (T) thrown;
        }
    }
}
