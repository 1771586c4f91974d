/*
 * A tagged union describing whether a shared folder key was requested. It has three cases, and
 * only `KEY_ERROR` carries a payload, a `NamespaceError`. `REQUESTED` and `OTHER` are shared
 * static instances, while `ofKeyError` builds a new instance for each error. The serializer writes
 * the payload-free cases as bare strings and `key_error` as an object. On reading, it maps any tag
 * other than "requested" and "key_error" to `OTHER`.
 */
package valsavik.sharing;

import com.fasterxml.jackson.core.JsonParseException;

import java.io.IOException;

public final class KeyRequestStatus {

    /**
     * Both fields are public and mutable. `keyError` is set only for the `KEY_ERROR` case and
     * stays null otherwise.
     */
    public KeyRequestTag tag;
    public NamespaceError keyError;

    /**
     * Each constant is produced by calling `ofTag` on a throwaway instance. `deserialize` returns
     * these same shared objects, so a change to their public fields is seen by every holder.
     */
    public static final KeyRequestStatus REQUESTED = new KeyRequestStatus().ofTag(KeyRequestTag.REQUESTED);
    public static final KeyRequestStatus OTHER = new KeyRequestStatus().ofTag(KeyRequestTag.OTHER);

    public KeyRequestStatus() {
    }

    public KeyRequestTag getTag() {
        return this.tag;
    }

    /**
     * Rejects null so that a `KEY_ERROR` instance built here always has a payload, which `equals`
     * relies on when it calls `keyError.equals`.
     */
    public static KeyRequestStatus ofKeyError(NamespaceError k) {
        if (k == null) {
            throw new IllegalArgumentException("Value is null");
        }
        return new KeyRequestStatus().ofTagAndValue(KeyRequestTag.KEY_ERROR, k);
    }

    /**
     * Ignores the receiver's own state and always returns a new instance carrying only the given
     * tag.
     */
    public final KeyRequestStatus ofTag(KeyRequestTag curr_tag) {
        KeyRequestStatus result = new KeyRequestStatus();
        result.tag = curr_tag;
        return result;
    }

    public final KeyRequestStatus ofTagAndValue(KeyRequestTag curr_tag, NamespaceError k) {
        KeyRequestStatus result = new KeyRequestStatus();
        result.tag = curr_tag;
        result.keyError = k;
        return result;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof KeyRequestStatus)) {
            return false;
        }
        KeyRequestStatus other = (KeyRequestStatus) obj;
        if (this.tag != other.tag) {
            return false;
        }
        // Once the tags match, only `KEY_ERROR` compares payloads, so two `REQUESTED` values are
        // equal regardless of `keyError`.
        switch (this.tag) {
            case REQUESTED:
                return true;
            case KEY_ERROR:
                return (this.keyError == other.keyError || (this.keyError.equals(other.keyError)));
            case OTHER:
                return true;
            default:
                return false;
        }
    }

    public int hashCode() {
        // Includes `keyError`, which is null for the payload-free cases, so instances with the
        // same tag and no payload hash alike.
        return java.util.Arrays.hashCode(new Object[]{this.tag, this.keyError});
    }

    public String toString() {
        return KeyRequestStatus.KeyRequestStatusSerializer.INSTANCE.serialize(this, false);
    }

    /**
     * Discriminating tag type for {@link KeyRequestStatus}.
     */
    public enum KeyRequestTag {
        //  The account has request the shared folder key
        REQUESTED,
        //  The account could not request the shared folder key
        KEY_ERROR, // NamespaceError
        //  Otherwise.
        OTHER;

        /**
         * Returns all enum values.
         *
         * @return all enum values.
         */
        public static KeyRequestTag[] all() {
            return new KeyRequestTag[]{REQUESTED, KEY_ERROR, OTHER};
        }
    }

    public static class KeyRequestStatusSerializer extends com.dropbox.core.stone.UnionSerializer<KeyRequestStatus> {
        public static final KeyRequestStatus.KeyRequestStatusSerializer INSTANCE = new KeyRequestStatus.KeyRequestStatusSerializer();

        public KeyRequestStatusSerializer() {
        }

        /**
         * Accepts two JSON forms: a bare string such as "requested", or an object whose `.tag` is
         * "key_error" followed by a "key_error" field.
         */
        public KeyRequestStatus deserialize(com.fasterxml.jackson.core.JsonParser p)
                throws IOException, JsonParseException {
            boolean collapsed;
            KeyRequestStatus value;
            String tag;
            if (p.currentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_STRING) {
                collapsed = true;
                tag = com.dropbox.core.stone.StoneSerializer.getStringValue(p);
                p.nextToken();
            } else {
                collapsed = false;
                com.dropbox.core.stone.StoneSerializer.expectStartObject(p);
                tag = com.dropbox.core.stone.CompositeSerializer.readTag(p);
            }
            if (tag == null) {
                throw new JsonParseException(p, "Required field missing: .tag");
            }
            if ("requested".equals(tag)) {
                value = KeyRequestStatus.REQUESTED;
            } else if ("key_error".equals(tag)) {
                NamespaceError k = null;

                // The error must be the first field after the tag and must be named "key_error";
                // otherwise parsing fails.
                com.dropbox.core.stone.StoneSerializer.expectField("key_error", p);
                k = NamespaceError.NamespaceErrorSerializer.INSTANCE.deserialize(p);
                value = KeyRequestStatus.ofKeyError(k);

            } else {
                // Every other tag, including "other" and any name this code does not know, becomes
                // `OTHER` instead of raising an error.
                value = KeyRequestStatus.OTHER;
            }
            if (!collapsed) {
                // Skips any fields left in the object before requiring the closing brace, so extra
                // keys in object form are tolerated.
                com.dropbox.core.stone.StoneSerializer.skipFields(p);
                com.dropbox.core.stone.StoneSerializer.expectEndObject(p);
            }
            return value;
        }

        public void serialize(KeyRequestStatus value, com.fasterxml.jackson.core.JsonGenerator g) throws IOException {
            // The `default` branch covers `OTHER`, which is always written as "other".
            switch (value.getTag()) {
                case REQUESTED:
                    g.writeString("requested");
                    break;
                case KEY_ERROR:
                    g.writeStartObject();
                    writeTag("key_error", g);
                    g.writeFieldName("key_error");
                    NamespaceError.NamespaceErrorSerializer.INSTANCE.serialize(value.keyError, g);
                    g.writeEndObject();
                    break;
                default:
                    g.writeString("other");
                    break;
            }
        }
    }
}
