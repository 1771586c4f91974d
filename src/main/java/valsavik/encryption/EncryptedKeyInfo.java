/*
 * Pairs an encrypted key blob with an extras byte array and converts the pair to and from JSON
 * through the nested Serializer. The constructor accepts null for both fields, and the serializer
 * leaves out whichever is null. The deserializer requires both fields before it constructs a
 * value. FileEncryptionInfo holds one of these as its optional per_revision_key_info and uses this
 * Serializer.INSTANCE to read and write it.
 */
package valsavik.encryption;

import com.fasterxml.jackson.core.JsonParseException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dropbox.core.stone.StructSerializer;

import java.io.IOException;
import java.util.Arrays;

public class EncryptedKeyInfo {
    public final byte[] encryptedKeyData;
    /**
     * Plain bytes here, unlike the structured EncryptionExtras that BlockEncryptionInfo uses.
     */
    public final byte[] encryptionExtras;

    /**
     * No null checks here. Only the deserializer enforces that both arrays are present.
     */
    public EncryptedKeyInfo(byte[] encryptedKeyData, byte[] encryptionExtras) {
        this.encryptedKeyData = encryptedKeyData;
        this.encryptionExtras = encryptionExtras;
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
        // The classes must match exactly, rather than pass an instanceof test, so a subclass
        // instance never equals a plain EncryptedKeyInfo.
        if (obj.getClass().equals(getClass())) {
            EncryptedKeyInfo encryptedKeyInfo = (EncryptedKeyInfo) obj;
            return this.encryptedKeyData == encryptedKeyInfo.encryptedKeyData && this.encryptionExtras == encryptedKeyInfo.encryptionExtras;
        }
        return false;
    }

    public int hashCode() {
        // Arrays.hashCode over an Object[] that holds arrays uses each array's identity hash, not
        // its contents, in line with the == checks in equals.
        Object[] values = {this.encryptedKeyData, this.encryptionExtras};
        return Arrays.hashCode(values);
    }

    public String toString() {
        return Serializer.INSTANCE.serialize(this, false);
    }

    public static class Serializer extends StructSerializer<EncryptedKeyInfo> {
        public static final Serializer INSTANCE = new Serializer();

        @Override // com.dropbox.core.stone.StructSerializer
        public void serialize(EncryptedKeyInfo encryptedKeyInfo, JsonGenerator jsonGenerator, boolean collapse) throws IOException {
            // Collapse leaves the braces to the caller. The fields go out as encrypted_key_data
            // and then encryption_extras, each only when it is non-null.
            if (!collapse) {
                jsonGenerator.writeStartObject();
            }
            if (encryptedKeyInfo.encryptedKeyData != null) {
                jsonGenerator.writeFieldName("encrypted_key_data");
                com.dropbox.core.stone.StoneSerializers.bytes().serialize(encryptedKeyInfo.encryptedKeyData, jsonGenerator);
            }
            if (encryptedKeyInfo.encryptionExtras != null) {
                jsonGenerator.writeFieldName("encryption_extras");
                com.dropbox.core.stone.StoneSerializers.bytes().serialize(encryptedKeyInfo.encryptionExtras, jsonGenerator);
            }
            if (!collapse) {
                jsonGenerator.writeEndObject();
            }
        }

        @Override // com.dropbox.core.stone.StructSerializer
        public EncryptedKeyInfo deserialize(JsonParser jsonParser, boolean collapse) {
            try {
                String tag;
                byte[] readKeyData;
                byte[] readExtras;
                if (collapse) {
                    tag = null;
                } else {
                    // For non-collapsed input the opening brace and any .tag are read first. A tag
                    // is rejected because this struct has no subtypes.
                    com.dropbox.core.stone.StoneSerializer.expectStartObject(jsonParser);
                    tag = com.dropbox.core.stone.CompositeSerializer.readTag(jsonParser);
                }
                if (tag != null) {
                    throw new JsonParseException(jsonParser, "No subtype found that matches tag: \"" + tag + "\"");
                }
                byte[] encryptedKeyData = null;
                byte[] encryptionExtras = null;
                while (jsonParser.currentToken() == JsonToken.FIELD_NAME) {
                    String fieldName = jsonParser.currentName();
                    jsonParser.nextToken();
                    if ("encrypted_key_data".equals(fieldName)) {
                        // Every branch sets both temporaries and copies them back after the
                        // branch. The result is the same as assigning the matching local directly,
                        // with the other local left unchanged.
                        readKeyData = com.dropbox.core.stone.StoneSerializers.bytes().deserialize(jsonParser);
                        readExtras = encryptionExtras;
                    } else if ("encryption_extras".equals(fieldName)) {
                        readExtras = com.dropbox.core.stone.StoneSerializers.bytes().deserialize(jsonParser);
                        readKeyData = encryptedKeyData;
                    } else {
                        // Unknown field names are skipped, and both locals keep their current
                        // values.
                        com.dropbox.core.stone.StoneSerializer.skipValue(jsonParser);
                        readKeyData = encryptedKeyData;
                        readExtras = encryptionExtras;
                    }
                    encryptionExtras = readExtras;
                    encryptedKeyData = readKeyData;
                }
                // encrypted_key_data is checked first, so input that lacks both fields reports
                // that one.
                if (encryptedKeyData == null) {
                    throw new JsonParseException(jsonParser, "Required field \"encrypted_key_data\" missing.");
                } else if (encryptionExtras == null) {
                    throw new JsonParseException(jsonParser, "Required field \"encryption_extras\" missing.");
                } else {
                    EncryptedKeyInfo encryptedKeyInfo = new EncryptedKeyInfo(encryptedKeyData, encryptionExtras);
                    // A collapsed struct leaves the closing brace for the enclosing reader to
                    // consume.
                    if (!collapse) {
                        com.dropbox.core.stone.StoneSerializer.expectEndObject(jsonParser);
                    }
                    // Every successful parse hands the object and its freshly serialized JSON to
                    // the logger.
                    com.dropbox.core.stone.StoneDeserializerLogger.log(encryptedKeyInfo, encryptedKeyInfo.toJson());
                    return encryptedKeyInfo;
                }
            } catch (Throwable thrown) {
                // Checked parse errors escape unwrapped through the helper below.
                throw rethrow(thrown);
            }
        }

        // Passes checked exceptions through, since t declares none.
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // The erased cast does nothing at runtime, so the original exception object is what
            // propagates.
            throw (T) thrown;
        }
    }
}
