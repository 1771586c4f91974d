/*
 * A request record that pairs a shared folder ID with the status of its key request, mapped to and
 * from JSON. Both values are required. The constructor rejects nulls and folder IDs outside the
 * allowed character set, so every instance carries valid, non-null fields. The serializer always
 * writes both keys, and on reading it raises `JsonParseException` for a missing key. It then
 * builds the object through the constructor, so an invalid ID still fails when parsed.
 */
package valsavik.sharing;

import com.fasterxml.jackson.core.JsonParseException;

import java.io.IOException;

public class SharedFolderKeyRequest {

    public final String sharedFolderId;
    public final KeyRequestStatus keyRequestStatus;

    public SharedFolderKeyRequest(String sharedFolderId, KeyRequestStatus keyRequestStatus) {
        if (sharedFolderId == null) {
            throw new IllegalArgumentException("Required value for 'sharedFolderId' is null");
        }
        // The match covers the whole string, and `+` requires at least one character. For example,
        // "id:a-1_B" passes, while "" and "id 1" (with a space) throw.
        if (!java.util.regex.Pattern.matches("[-_0-9a-zA-Z:]+", sharedFolderId)) {
            throw new IllegalArgumentException("String 'sharedFolderId' does not match pattern");
        }
        this.sharedFolderId = sharedFolderId;
        if (keyRequestStatus == null) {
            throw new IllegalArgumentException("Required value for 'keyRequestStatus' is null");
        }
        this.keyRequestStatus = keyRequestStatus;
    }

    public KeyRequestStatus getKeyRequestStatus() {
        return this.keyRequestStatus;
    }

    public String getSharedFolderId() {
        return this.sharedFolderId;
    }

    public String toJson() {
        return SharedFolderKeyRequest.SharedFolderKeyRequestSerializer.INSTANCE.serialize(this, true);
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj.getClass().equals(this.getClass()))) {
            return false;
        }
        SharedFolderKeyRequest other = (SharedFolderKeyRequest) obj;
        // No null guards are needed, because the constructor guarantees that both fields are
        // non-null.
        return (
                (this.sharedFolderId == other.sharedFolderId || (this.sharedFolderId.equals(other.sharedFolderId)))
                        && (this.keyRequestStatus == other.keyRequestStatus || (this.keyRequestStatus.equals(other.keyRequestStatus)))
        );
    }

    public int hashCode() {
        return java.util.Arrays.hashCode(new Object[]{this.sharedFolderId, this.keyRequestStatus});
    }

    public String toString() {
        return SharedFolderKeyRequest.SharedFolderKeyRequestSerializer.INSTANCE.serialize(this, false);
    }

    public static class SharedFolderKeyRequestSerializer extends com.dropbox.core.stone.StructSerializer<SharedFolderKeyRequest> {
        public static final SharedFolderKeyRequest.SharedFolderKeyRequestSerializer INSTANCE = new SharedFolderKeyRequest.SharedFolderKeyRequestSerializer();

        public SharedFolderKeyRequestSerializer() {
        }

        public SharedFolderKeyRequest deserialize(com.fasterxml.jackson.core.JsonParser p, boolean collapsed)
                throws IOException, JsonParseException {
            String tag = null;
            if (!collapsed) {
                com.dropbox.core.stone.StoneSerializer.expectStartObject(p);
                tag = com.dropbox.core.stone.CompositeSerializer.readTag(p);
            }
            if (tag != null) {
                throw new JsonParseException(p, "No subtype found that matches tag: \"" + tag + "\"");
            }
            String sharedFolderId = null;
            KeyRequestStatus keyRequestStatus = null;

            while (p.currentToken() == com.fasterxml.jackson.core.JsonToken.FIELD_NAME) {
                String current_field_name = p.currentName();
                p.nextToken();

                if ("shared_folder_id".equals(current_field_name)) {
                    // Read as a non-nullable string, so a JSON null here fails to parse instead of
                    // yielding null.
                    sharedFolderId = com.dropbox.core.stone.StoneSerializers.string().deserialize(p);
                } else if ("key_request_status".equals(current_field_name)) {
                    keyRequestStatus = KeyRequestStatus.KeyRequestStatusSerializer.INSTANCE.deserialize(p);
                } else {
                    com.dropbox.core.stone.StoneSerializer.skipValue(p);
                }
            }
            // Presence is checked here, but the ID pattern is checked only by the constructor
            // below, which raises `IllegalArgumentException` for a malformed ID.
            if (sharedFolderId == null) {
                throw new JsonParseException(p, "Required field \"shared_folder_id\" missing.");
            }
            if (keyRequestStatus == null) {
                throw new JsonParseException(p, "Required field \"key_request_status\" missing.");
            }
            SharedFolderKeyRequest value = new SharedFolderKeyRequest(sharedFolderId, keyRequestStatus);
            if (!collapsed) {
                com.dropbox.core.stone.StoneSerializer.expectEndObject(p);
            }
            com.dropbox.core.stone.StoneDeserializerLogger.log(value, value.toJson());

            return value;
        }

        public void serialize(SharedFolderKeyRequest value, com.fasterxml.jackson.core.JsonGenerator g, boolean collapsed)
                throws IOException {
            if (!collapsed) {
                g.writeStartObject();
            }

            // Both fields are written unconditionally, since neither can be null.
            g.writeFieldName("shared_folder_id");
            com.dropbox.core.stone.StoneSerializers.string().serialize(value.sharedFolderId, g);

            g.writeFieldName("key_request_status");
            KeyRequestStatus.KeyRequestStatusSerializer.INSTANCE.serialize(value.keyRequestStatus, g);

            if (!collapsed) {
                g.writeEndObject();
            }
        }
    }
}
