/*
 * Four-value status enum whose union serializer writes each constant as a lowercase string and
 * reads it back from either a bare string or an object with a .tag field. Unrecognised tags decode
 * to OTHER, so new values on the wire do not break parsing. allValues lists the constants in
 * declaration order.
 */
package app.alrero;

import com.fasterxml.jackson.core.JsonParseException;

import java.io.IOException;

public enum StatusTag {
    UNKNOWN,
    INACTIVE,
    ACTIVE,
    OTHER;

    public static StatusTag[] allValues() {
        return new StatusTag[]{UNKNOWN, INACTIVE, ACTIVE, OTHER};
    }

    public static class StatusTagSerializer extends com.dropbox.core.stone.UnionSerializer<StatusTag> {
        public static final StatusTagSerializer serializer = new StatusTagSerializer();

        @Override
        public void serialize(StatusTag value, com.fasterxml.jackson.core.JsonGenerator g) throws IOException {
            // OTHER falls to the default branch and is written as "other"; a null value throws
            // from the switch.
            switch (value) {
                case UNKNOWN:
                    g.writeString("unknown");
                    return;
                case INACTIVE:
                    g.writeString("inactive");
                    return;
                case ACTIVE:
                    g.writeString("active");
                    return;
                default:
                    g.writeString("other");
                    return;
            }
        }

        @Override
        public StatusTag deserialize(com.fasterxml.jackson.core.JsonParser p) {
            try {
                StatusTag value;
                boolean collapsed;
                String tag;
                // For a bare string such as "active", the token is consumed here and no object
                // needs closing.
                if (p.currentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_STRING) {
                    tag = com.dropbox.core.stone.StoneSerializer.getStringValue(p);
                    p.nextToken();
                    collapsed = true;
                } else {
                    com.dropbox.core.stone.StoneSerializer.expectStartObject(p);
                    tag = com.dropbox.core.stone.CompositeSerializer.readTag(p);
                    collapsed = false;
                }
                // An object with no .tag field, such as {}, is rejected instead of falling back to
                // a default.
                if (tag == null) {
                    throw new JsonParseException(p, "Required field missing: .tag");
                } else if ("unknown".equals(tag)) {
                    value = StatusTag.UNKNOWN;
                } else if ("inactive".equals(tag)) {
                    value = StatusTag.INACTIVE;
                } else if ("active".equals(tag)) {
                    value = StatusTag.ACTIVE;
                } else {
                    // For example, "paused" becomes OTHER and would be written back as "other".
                    value = StatusTag.OTHER;
                }
                if (!collapsed) {
                    // In the object form, extra fields are skipped and then the closing brace is
                    // required.
                    com.dropbox.core.stone.StoneSerializer.skipFields(p);
                    com.dropbox.core.stone.StoneSerializer.expectEndObject(p);
                }
                return value;
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        // rethrows checked exceptions without declaring them
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
