/*
 * Pairs a shared folder ID, checked against the same pattern as SharedFolderId, with a numeric key
 * version. It reads and writes the pair as a JSON object with shared_folder_id and key_version
 * fields, both required when parsing. The version is held as a long but read and written with the
 * unsigned 32-bit serializer. Equality and hashing cover both fields.
 */
package valsavik.sharing;

import com.fasterxml.jackson.core.JsonParseException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.Arrays;
import java.util.regex.Pattern;

public class SharedFolderKey {
    public final String sharedFolderId;
    public final long keyVersion;

    /**
     * keyVersion is stored as given; only the ID is null-checked, and it must match the whole
     * pattern, so an empty ID is rejected.
     */
    public SharedFolderKey(String sharedFolderId, long keyVersion) {
        if (sharedFolderId == null) {
            throw new IllegalArgumentException("Required value for 'sharedFolderId' is null");
        }
        if (!Pattern.matches("[-_0-9a-zA-Z:]+", sharedFolderId)) {
            throw new IllegalArgumentException("String 'sharedFolderId' does not match pattern");
        }
        this.sharedFolderId = sharedFolderId;
        this.keyVersion = keyVersion;
    }

    public String toJson() {
        return Serializer.INSTANCE.serialize(this, true);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (obj == null) return false;
        // Both parts must match, so the same folder at versions 3 and 4 gives two unequal keys.
        if (obj.getClass().equals(this.getClass())) {
            SharedFolderKey other = (SharedFolderKey) obj;
            return (this.sharedFolderId == other.sharedFolderId || this.sharedFolderId.equals(other.sharedFolderId))
                    && this.keyVersion == other.keyVersion;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // keyVersion is boxed to a Long for the array, in line with equals comparing both fields.
        return Arrays.hashCode(new Object[]{sharedFolderId, keyVersion});
    }

    @Override
    public String toString() {
        return Serializer.INSTANCE.serialize(this, false);
    }

    public static class Serializer extends com.dropbox.core.stone.StructSerializer<SharedFolderKey> {
        public static final SharedFolderKey.Serializer INSTANCE = new SharedFolderKey.Serializer();

        @Override
        public SharedFolderKey deserialize(JsonParser jsonParser, boolean return_unknown) {
            try {
                String sharedFolderId = null;
                // Boxed so that an absent key_version stays null and can be reported below,
                // instead of defaulting to zero.
                Long keyVersion = null;
                String tag = null;
                if (!return_unknown) {
                    com.dropbox.core.stone.StoneSerializer.expectStartObject(jsonParser);
                    tag = com.dropbox.core.stone.CompositeSerializer.readTag(jsonParser);
                }
                if (tag != null) {
                    throw new JsonParseException(jsonParser, "No subtype found that matches tag: \"" + tag + "\"");
                }
                // Field order is free and unknown names are skipped; a repeated name keeps the
                // last value.
                while (jsonParser.currentToken() == JsonToken.FIELD_NAME) {
                    String fieldName = jsonParser.currentName();
                    jsonParser.nextToken();

                    if ("shared_folder_id".equals(fieldName)) {
                        sharedFolderId = com.dropbox.core.stone.StoneSerializers.string().deserialize(jsonParser);
                    }
                    else if ("key_version".equals(fieldName)) {
                        // The uInt32 reader yields a Long, which is stored in the boxed local and
                        // unboxed by the constructor call after the null check.
                        keyVersion = com.dropbox.core.stone.StoneSerializers.uInt32().deserialize(jsonParser);
                    }
                    else {
                        com.dropbox.core.stone.StoneSerializer.skipValue(jsonParser);
                    }
                }
                if (sharedFolderId == null) {
                    throw new JsonParseException(jsonParser, "Required field \"shared_folder_id\" missing.");
                }
                if (keyVersion == null) {
                    throw new JsonParseException(jsonParser, "Required field \"key_version\" missing.");
                }

                // A malformed ID that passed the presence check fails here with
                // IllegalArgumentException, which the catch passes on unchanged.
                SharedFolderKey value = new SharedFolderKey(sharedFolderId, keyVersion);

                if (!return_unknown) {
                    com.dropbox.core.stone.StoneSerializer.expectEndObject(jsonParser);
                }
                com.dropbox.core.stone.StoneDeserializerLogger.log(value, value.toJson());
                return value;
            }
            catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        }

        @Override
        public void serialize(SharedFolderKey value, JsonGenerator out, boolean doStartTag) throws IOException {
            // Braces are written only when doStartTag is false; otherwise the caller wraps these
            // two fields.
            if (!doStartTag) {
                out.writeStartObject();
            }
            out.writeFieldName("shared_folder_id");
            com.dropbox.core.stone.StoneSerializers.string().serialize(value.sharedFolderId, out);
            out.writeFieldName("key_version");
            com.dropbox.core.stone.StoneSerializers.uInt32().serialize(value.keyVersion, out);
            if (!doStartTag) {
                out.writeEndObject();
            }
        }

        /**
         * Lets checked exceptions from parsing escape a method that declares none, without
         * wrapping them.
         */
        private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
            throw ((T) throwable);
        }
    }
}
