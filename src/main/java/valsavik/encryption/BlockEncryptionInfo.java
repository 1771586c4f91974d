/*
 * Holds the data carried by the blockwise variant of EncryptionMode: an authentication tag, an
 * encrypted HMAC key, a list of per-block extras and the extras for the HMAC key. The nested
 * Serializer converts it to and from JSON. The constructor rejects only null list elements, while
 * the deserializer requires set_auth_tag and encrypted_hmac_key and skips unknown fields. toJson,
 * toString and the deserialization logging all go through the one shared Serializer.INSTANCE.
 * EncryptionMode reuses that serializer in collapsed form, so these fields sit inside its tagged
 * object.
 */
package valsavik.encryption;

import com.fasterxml.jackson.core.JsonParseException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dropbox.core.stone.StructSerializer;

import java.io.IOException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class BlockEncryptionInfo {
    /**
     * May be null, and when it is non-null no element is null, as the constructor checks.
     */
    public final List<EncryptionExtras> blockEncryptionExtras;
    public final byte[] encryptedHmacKey;
    public final EncryptionExtras hmacKeyEncryptionExtras;
    public final byte[] setAuthTag;

    public BlockEncryptionInfo(byte[] setAuthTag, byte[] encryptedHmacKey, List<EncryptionExtras> blockEncryptionExtras, EncryptionExtras hmacKeyEncryptionExtras) {
        this.setAuthTag = setAuthTag;

        // A null list is accepted and stored as given, and so is an empty one. Only a null element
        // inside a list raises the exception.
        if (blockEncryptionExtras != null) {
            Iterator iterator = blockEncryptionExtras.iterator();

            while(iterator.hasNext()) {
                EncryptionExtras item = (EncryptionExtras)iterator.next();
                if(item == null) {
                    throw new IllegalArgumentException("An item in list \'blockEncryptionExtras\' is null");
                }
            }
        }

        this.blockEncryptionExtras = blockEncryptionExtras;
        this.encryptedHmacKey = encryptedHmacKey;
        this.hmacKeyEncryptionExtras = hmacKeyEncryptionExtras;
    }

    /**
     * Calls the same serializer method as toString, with true here where toString passes false, so
     * both strings come from the JSON form rather than straight from the fields.
     */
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
        // The classes must match exactly, so a subclass instance never equals a plain
        // BlockEncryptionInfo. The list and the HMAC-key extras match when both are null or when
        // equals holds.
        if (obj.getClass().equals(getClass())) {
            BlockEncryptionInfo blockEncryptionInfo = (BlockEncryptionInfo) obj;
            return this.setAuthTag == blockEncryptionInfo.setAuthTag && this.encryptedHmacKey == blockEncryptionInfo.encryptedHmacKey && ((this.blockEncryptionExtras == blockEncryptionInfo.blockEncryptionExtras || (this.blockEncryptionExtras != null && this.blockEncryptionExtras.equals(blockEncryptionInfo.blockEncryptionExtras))) && (this.hmacKeyEncryptionExtras == blockEncryptionInfo.hmacKeyEncryptionExtras || (this.hmacKeyEncryptionExtras != null && this.hmacKeyEncryptionExtras.equals(blockEncryptionInfo.hmacKeyEncryptionExtras))));
        }
        return false;
    }

    public int hashCode() {
        // Arrays.hashCode counts a null entry as 0, so a null list or null extras hashes without
        // error.
        Object[] values = {this.setAuthTag, this.blockEncryptionExtras, this.encryptedHmacKey, this.hmacKeyEncryptionExtras};
        return Arrays.hashCode(values);
    }

    public String toString() {
        return Serializer.INSTANCE.serialize(this, false);
    }

    /**
     * Keeps no state, so one INSTANCE serves every caller, including EncryptionMode's serializer.
     */
    public static class Serializer extends StructSerializer<BlockEncryptionInfo> {
        public static final Serializer INSTANCE = new Serializer();

        @Override // com.dropbox.core.stone.StructSerializer
        public void serialize(BlockEncryptionInfo blockEncryptionInfo, JsonGenerator jsonGenerator, boolean collapse) throws IOException {
            // With collapse set, no braces are written, so the fields land in an object the caller
            // has already opened. EncryptionMode uses this to place them beside its .tag field.
            if (!collapse) {
                jsonGenerator.writeStartObject();
            }
            // Each field is written only when it is non-null. Absent fields are left out of the
            // object entirely.
            if (blockEncryptionInfo.setAuthTag != null) {
                jsonGenerator.writeFieldName("set_auth_tag");
                com.dropbox.core.stone.StoneSerializers.bytes().serialize(blockEncryptionInfo.setAuthTag, jsonGenerator);
            }
            if (blockEncryptionInfo.encryptedHmacKey != null) {
                jsonGenerator.writeFieldName("encrypted_hmac_key");
                com.dropbox.core.stone.StoneSerializers.bytes().serialize(blockEncryptionInfo.encryptedHmacKey, jsonGenerator);
            }
            if (blockEncryptionInfo.blockEncryptionExtras != null) {
                jsonGenerator.writeFieldName("block_encryption_extras");
                // The list is written as a JSON array, and each element goes through
                // EncryptionExtras.Serializer.
                com.dropbox.core.stone.StoneSerializers.nullable(com.dropbox.core.stone.StoneSerializers.list(EncryptionExtras.Serializer.INSTANCE)).serialize(blockEncryptionInfo.blockEncryptionExtras, jsonGenerator);
            }
            if (blockEncryptionInfo.hmacKeyEncryptionExtras != null) {
                jsonGenerator.writeFieldName("hmac_key_encryption_extras");
                com.dropbox.core.stone.StoneSerializers.nullableStruct(EncryptionExtras.Serializer.INSTANCE).serialize(blockEncryptionInfo.hmacKeyEncryptionExtras, jsonGenerator);
            }
            if (!collapse) {
                jsonGenerator.writeEndObject();
            }
        }

        @Override // com.dropbox.core.stone.StructSerializer
        public BlockEncryptionInfo deserialize(JsonParser jsonParser, boolean collapse) {
            try {
                String tag;
                // In collapsed mode the caller has already consumed the opening brace and any
                // .tag, so reading starts directly at the fields.
                if (collapse) {
                    tag = null;
                } else {
                    com.dropbox.core.stone.StoneSerializer.expectStartObject(jsonParser);
                    tag = com.dropbox.core.stone.CompositeSerializer.readTag(jsonParser);
                }
                // This struct has no subtypes, so any .tag found in the object is rejected.
                if (tag != null) {
                    throw new JsonParseException(jsonParser, "No subtype found that matches tag: \"" + tag + "\"");
                }
                byte[] setAuthTag = null;
                List list = null;
                EncryptionExtras encryptionExtras = null;
                byte[] encryptedHmacKey = null;
                // Each branch consumes one value and moves the parser on, so the loop stops at the
                // first token that is not a field name. A field that appears twice keeps its last
                // value.
                while (jsonParser.currentToken() == JsonToken.FIELD_NAME) {
                    String fieldName = jsonParser.currentName();
                    jsonParser.nextToken();
                    if ("set_auth_tag".equals(fieldName)) {
                        setAuthTag = com.dropbox.core.stone.StoneSerializers.bytes().deserialize(jsonParser);
                    } else if ("encrypted_hmac_key".equals(fieldName)) {
                        encryptedHmacKey = com.dropbox.core.stone.StoneSerializers.bytes().deserialize(jsonParser);
                    } else if ("block_encryption_extras".equals(fieldName)) {
                        list = com.dropbox.core.stone.StoneSerializers.nullable(com.dropbox.core.stone.StoneSerializers.list(EncryptionExtras.Serializer.INSTANCE)).deserialize(jsonParser);
                    } else if ("hmac_key_encryption_extras".equals(fieldName)) {
                        encryptionExtras = com.dropbox.core.stone.StoneSerializers.nullableStruct(EncryptionExtras.Serializer.INSTANCE).deserialize(jsonParser);
                    } else {
                        // Unknown fields are skipped rather than rejected.
                        com.dropbox.core.stone.StoneSerializer.skipValue(jsonParser);
                    }
                }
                // Only the tag and the HMAC key are required. The list and the extras stay null
                // when they are absent or given as JSON null.
                if (setAuthTag == null) {
                    throw new JsonParseException(jsonParser, "Required field \"set_auth_tag\" missing.");
                } else if (encryptedHmacKey == null) {
                    throw new JsonParseException(jsonParser, "Required field \"encrypted_hmac_key\" missing.");
                } else {
                    BlockEncryptionInfo blockEncryptionInfo = new BlockEncryptionInfo(setAuthTag, encryptedHmacKey, list, encryptionExtras);
                    // The closing brace is checked only for non-collapsed input. A collapsed
                    // struct leaves it to the caller, as EncryptionMode's deserializer does.
                    if (!collapse) {
                        com.dropbox.core.stone.StoneSerializer.expectEndObject(jsonParser);
                    }
                    // The logger gets the new object together with a fresh toJson of it, so every
                    // successful parse serializes the value once more.
                    com.dropbox.core.stone.StoneDeserializerLogger.log(blockEncryptionInfo, blockEncryptionInfo.toJson());
                    return blockEncryptionInfo;
                }
            } catch (Throwable thrown) {
                // Any failure, a checked JsonParseException included, propagates unwrapped even
                // though this method declares no checked exceptions.
                throw rethrow(thrown);
            }
        }

        // Passes checked exceptions through, since t declares none.
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // The cast to T is unchecked and erased, so the original throwable is thrown as it is.
            // The RuntimeException return type only lets callers write throw rethrow(...), so the
            // compiler sees that path end.
            throw (T) thrown;
        }
    }
}
