/*
 * Describes how one file is encrypted: its scheme, key id and plaintext size, the encrypted
 * plaintext blocklist with its extras bytes, and an optional content-encryption mode and
 * per-revision key. The constructor requires a non-null keyId and encryptionScheme. The serializer
 * always writes those two fields plus the size, and writes the others only when they are set. The
 * deserializer requires the two blocklist byte fields and falls back to defaults for keyid,
 * encryption_scheme and plaintext_file_size. Nested EncryptionScheme, EncryptionMode and
 * EncryptedKeyInfo values are written and read by their own serializers.
 */
package valsavik.encryption;

import com.fasterxml.jackson.core.JsonParseException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dropbox.core.stone.StructSerializer;

import java.io.IOException;
import java.util.Arrays;

public class FileEncryptionInfo {
    public final EncryptionScheme encryptionScheme;
    public final byte[] encryptedPlaintextBlocklist;
    public final String keyId;
    /**
     * An EncryptionMode. It is null when the JSON omits it or sets it to null.
     */
    public final EncryptionMode contentEncryptionExtras;
    public final byte[] plaintextBlocklistEncryptionExtras;
    /**
     * Null when the JSON omits per_revision_key_info or sets it to null.
     */
    public final EncryptedKeyInfo perRevisionKeyInfo;
    /**
     * Kept as a long but written and read as an unsigned 32-bit JSON number.
     */
    public final long plaintextFileSize;

    /**
     * The parameter order differs from the field order: the two blocklist byte arrays come first
     * and the mode and key info last, so callers must match positions with care.
     */
    public FileEncryptionInfo(byte[] plaintextBlocklistEncryptionExtras, byte[] encryptedPlaintextBlocklist, String keyId, EncryptionScheme encryptionScheme, long plaintextFileSize, EncryptionMode encryptionMode, EncryptedKeyInfo encryptedKeyInfo) {
        // keyId is checked before encryptionScheme, so passing null for both reports keyid.
        if (keyId == null) {
            throw new IllegalArgumentException("Required value for 'keyid' is null");
        }
        this.keyId = keyId;
        if (encryptionScheme != null) {
            this.encryptionScheme = encryptionScheme;
            this.plaintextBlocklistEncryptionExtras = plaintextBlocklistEncryptionExtras;
            this.encryptedPlaintextBlocklist = encryptedPlaintextBlocklist;
            this.plaintextFileSize = plaintextFileSize;
            this.contentEncryptionExtras = encryptionMode;
            this.perRevisionKeyInfo = encryptedKeyInfo;
            return;
        }
        throw new IllegalArgumentException("Required value for 'encryptionScheme' is null");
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
        // An exact class match is required, so a subclass instance never equals a plain
        // FileEncryptionInfo.
        if (obj.getClass().equals(getClass())) {
            FileEncryptionInfo fileEncryptionInfo = (FileEncryptionInfo) obj;
            return this.plaintextBlocklistEncryptionExtras == fileEncryptionInfo.plaintextBlocklistEncryptionExtras && this.encryptedPlaintextBlocklist == fileEncryptionInfo.encryptedPlaintextBlocklist && (this.keyId == fileEncryptionInfo.keyId || this.keyId.equals(fileEncryptionInfo.keyId)) && ((this.encryptionScheme == fileEncryptionInfo.encryptionScheme || this.encryptionScheme.equals(fileEncryptionInfo.encryptionScheme)) && this.plaintextFileSize == fileEncryptionInfo.plaintextFileSize && ((this.contentEncryptionExtras == fileEncryptionInfo.contentEncryptionExtras || (this.contentEncryptionExtras != null && this.contentEncryptionExtras.equals(fileEncryptionInfo.contentEncryptionExtras))) && (this.perRevisionKeyInfo == fileEncryptionInfo.perRevisionKeyInfo || (this.perRevisionKeyInfo != null && this.perRevisionKeyInfo.equals(fileEncryptionInfo.perRevisionKeyInfo)))));
        }
        return false;
    }

    public int hashCode() {
        // The size is boxed with Long.valueOf so it can join the Object[] passed to
        // Arrays.hashCode.
        Object[] values = {this.keyId, this.encryptionScheme, this.plaintextBlocklistEncryptionExtras, this.encryptedPlaintextBlocklist, Long.valueOf(this.plaintextFileSize), this.contentEncryptionExtras, this.perRevisionKeyInfo};
        return Arrays.hashCode(values);
    }

    public String toString() {
        return Serializer.INSTANCE.serialize(this, false);
    }

    public static class Serializer extends StructSerializer<FileEncryptionInfo> {
        public static final Serializer INSTANCE = new Serializer();

        @Override // com.dropbox.core.stone.StructSerializer
        public void serialize(FileEncryptionInfo fileEncryptionInfo, JsonGenerator jsonGenerator, boolean collapse) throws IOException {
            // Collapse leaves the braces to an enclosing writer.
            if (!collapse) {
                jsonGenerator.writeStartObject();
            }
            if (fileEncryptionInfo.plaintextBlocklistEncryptionExtras != null) {
                jsonGenerator.writeFieldName("plaintext_blocklist_encryption_extras");
                com.dropbox.core.stone.StoneSerializers.bytes().serialize(fileEncryptionInfo.plaintextBlocklistEncryptionExtras, jsonGenerator);
            }
            if (fileEncryptionInfo.encryptedPlaintextBlocklist != null) {
                jsonGenerator.writeFieldName("encrypted_plaintext_blocklist");
                com.dropbox.core.stone.StoneSerializers.bytes().serialize(fileEncryptionInfo.encryptedPlaintextBlocklist, jsonGenerator);
            }
            // keyid, encryption_scheme and plaintext_file_size are written every time. The
            // constructor guarantees that the first two are non-null.
            jsonGenerator.writeFieldName("keyid");
            com.dropbox.core.stone.StoneSerializers.string().serialize(fileEncryptionInfo.keyId, jsonGenerator);
            jsonGenerator.writeFieldName("encryption_scheme");
            EncryptionScheme.Serializer.INSTANCE.serialize(fileEncryptionInfo.encryptionScheme, jsonGenerator);
            jsonGenerator.writeFieldName("plaintext_file_size");
            // The size is boxed and handed to the unsigned 32-bit serializer.
            com.dropbox.core.stone.StoneSerializers.uInt32().serialize(Long.valueOf(fileEncryptionInfo.plaintextFileSize), jsonGenerator);
            if (fileEncryptionInfo.contentEncryptionExtras != null) {
                jsonGenerator.writeFieldName("content_encryption_extras");
                // The nullable wrapper delegates to EncryptionMode's union serializer, so the mode
                // appears either as the string other or as a tagged object.
                com.dropbox.core.stone.StoneSerializers.nullable(EncryptionMode.Serializer.INSTANCE).serialize(fileEncryptionInfo.contentEncryptionExtras, jsonGenerator);
            }
            if (fileEncryptionInfo.perRevisionKeyInfo != null) {
                jsonGenerator.writeFieldName("per_revision_key_info");
                com.dropbox.core.stone.StoneSerializers.nullableStruct(EncryptedKeyInfo.Serializer.INSTANCE).serialize(fileEncryptionInfo.perRevisionKeyInfo, jsonGenerator);
            }
            if (!collapse) {
                jsonGenerator.writeEndObject();
            }
        }

        @Override // com.dropbox.core.stone.StructSerializer
        public FileEncryptionInfo deserialize(JsonParser jsonParser, boolean collapse) {
            try {
                String tag;
                // Collapsed input starts at the fields. Otherwise the brace and any .tag are read
                // first, and a tag is rejected.
                if (collapse) {
                    tag = null;
                } else {
                    com.dropbox.core.stone.StoneSerializer.expectStartObject(jsonParser);
                    tag = com.dropbox.core.stone.CompositeSerializer.readTag(jsonParser);
                }
                if (tag != null) {
                    throw new JsonParseException(jsonParser, "No subtype found that matches tag: \"" + tag + "\"");
                }
                // Fields that may be missing start with defaults: the scheme is
                // UNKNOWN_ENCRYPTION_SCHEME, the size is 0 and keyid is an empty string. JSON
                // without them still builds an object, and the constructor's null checks do not
                // trip.
                EncryptionScheme encryptionScheme = EncryptionScheme.UNKNOWN_ENCRYPTION_SCHEME;
                Long plaintextFileSize = 0L;
                EncryptionMode encryptionMode = null;
                EncryptedKeyInfo encryptedKeyInfo = null;
                byte[] plaintextBlocklistEncryptionExtras = null;
                byte[] encryptedPlaintextBlocklist = null;
                String keyId = "";
                // Fields may come in any order. A repeat overwrites the earlier value, and unknown
                // names are skipped.
                while (jsonParser.currentToken() == JsonToken.FIELD_NAME) {
                    String fieldName = jsonParser.currentName();
                    jsonParser.nextToken();
                    if ("plaintext_blocklist_encryption_extras".equals(fieldName)) {
                        plaintextBlocklistEncryptionExtras = com.dropbox.core.stone.StoneSerializers.bytes().deserialize(jsonParser);
                    } else if ("encrypted_plaintext_blocklist".equals(fieldName)) {
                        encryptedPlaintextBlocklist = com.dropbox.core.stone.StoneSerializers.bytes().deserialize(jsonParser);
                    } else if ("keyid".equals(fieldName)) {
                        keyId = com.dropbox.core.stone.StoneSerializers.string().deserialize(jsonParser);
                    } else if ("encryption_scheme".equals(fieldName)) {
                        encryptionScheme = EncryptionScheme.Serializer.INSTANCE.deserialize(jsonParser);
                    } else if ("plaintext_file_size".equals(fieldName)) {
                        // Yields a boxed Long, which is unboxed when the constructor is called.
                        plaintextFileSize = com.dropbox.core.stone.StoneSerializers.uInt32().deserialize(jsonParser);
                    } else if ("content_encryption_extras".equals(fieldName)) {
                        // A JSON null leaves the mode null, the same as omitting the field.
                        encryptionMode = com.dropbox.core.stone.StoneSerializers.nullable(EncryptionMode.Serializer.INSTANCE).deserialize(jsonParser);
                    } else if ("per_revision_key_info".equals(fieldName)) {
                        encryptedKeyInfo = com.dropbox.core.stone.StoneSerializers.nullableStruct(EncryptedKeyInfo.Serializer.INSTANCE).deserialize(jsonParser);
                    } else {
                        com.dropbox.core.stone.StoneSerializer.skipValue(jsonParser);
                    }
                }
                // Only the two blocklist byte fields are required here.
                // plaintext_blocklist_encryption_extras is checked first.
                if (plaintextBlocklistEncryptionExtras == null) {
                    throw new JsonParseException(jsonParser, "Required field \"plaintext_blocklist_encryption_extras\" missing.");
                } else if (encryptedPlaintextBlocklist == null) {
                    throw new JsonParseException(jsonParser, "Required field \"encrypted_plaintext_blocklist\" missing.");
                } else {
                    FileEncryptionInfo fileEncryptionInfo = new FileEncryptionInfo(plaintextBlocklistEncryptionExtras, encryptedPlaintextBlocklist, keyId, encryptionScheme, plaintextFileSize.longValue(), encryptionMode, encryptedKeyInfo);
                    // In collapsed mode the caller owns the closing brace.
                    if (!collapse) {
                        com.dropbox.core.stone.StoneSerializer.expectEndObject(jsonParser);
                    }
                    // Every successful parse re-serializes the object for the logger.
                    com.dropbox.core.stone.StoneDeserializerLogger.log(fileEncryptionInfo, fileEncryptionInfo.toJson());
                    return fileEncryptionInfo;
                }
            } catch (Throwable thrown) {
                // Checked exceptions propagate unwrapped through the helper.
                throw rethrow(thrown);
            }
        }

        // Passes checked exceptions through, since t declares none.
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // The erased cast leaves the throwable unchanged when it is rethrown.
            throw (T) thrown;
        }
    }
}
