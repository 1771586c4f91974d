/*
 * Closed set of error kinds, with a union serializer that maps each constant to a lowercase wire
 * string and back. Deserialization accepts either a bare string or an object carrying .tag. Any
 * tag it does not recognise becomes OTHER instead of failing, so new server values still parse.
 * allValues returns a new array in declaration order on each call.
 */
package app.alrero;

import com.fasterxml.jackson.core.JsonParseException;

import java.io.IOException;

public enum ErrorTag {
    UNKNOWN_ERROR,
    AUTH_ERROR,
    UNRECOGNIZED_CLIENT_ERROR,
    BAD_REQUEST,
    NO_VALUES_FOUND,
    OTHER;

    public static ErrorTag[] allValues() {
        return new ErrorTag[]{UNKNOWN_ERROR, AUTH_ERROR, UNRECOGNIZED_CLIENT_ERROR, BAD_REQUEST, NO_VALUES_FOUND, OTHER};
    }

    public static class ErrorTagSerializer extends com.dropbox.core.stone.UnionSerializer<ErrorTag> {
        public static final ErrorTagSerializer serializer = new ErrorTagSerializer();

        @Override
        public void serialize(ErrorTag value, com.fasterxml.jackson.core.JsonGenerator g) throws IOException {
            // A null value throws NullPointerException from the switch; OTHER reaches the default
            // branch and is written as "other".
            switch (value) {
                case UNKNOWN_ERROR:
                    g.writeString("unknown_error");
                    return;
                case AUTH_ERROR:
                    g.writeString("auth_error");
                    return;
                case UNRECOGNIZED_CLIENT_ERROR:
                    g.writeString("unrecognized_client_error");
                    return;
                case BAD_REQUEST:
                    g.writeString("bad_request");
                    return;
                case NO_VALUES_FOUND:
                    g.writeString("no_values_found");
                    return;
                default:
                    g.writeString("other");
                    return;
            }
        }

        @Override
        public ErrorTag deserialize(com.fasterxml.jackson.core.JsonParser p) {
            try {
                ErrorTag value;
                boolean collapsed;
                String tag;
                // In the bare string form, such as "auth_error", the parser moves past the string
                // and there is no object to close.
                if (p.currentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_STRING) {
                    tag = com.dropbox.core.stone.StoneSerializer.getStringValue(p);
                    p.nextToken();
                    collapsed = true;
                } else {
                    // In the object form, such as {".tag":"bad_request"}, the object is opened and
                    // its .tag read, so the remaining fields and the closing brace must be
                    // consumed below.
                    com.dropbox.core.stone.StoneSerializer.expectStartObject(p);
                    tag = com.dropbox.core.stone.CompositeSerializer.readTag(p);
                    collapsed = false;
                }
                if (tag == null) {
                    throw new JsonParseException(p, "Required field missing: .tag");
                } else if ("unknown_error".equals(tag)) {
                    value = ErrorTag.UNKNOWN_ERROR;
                } else if ("auth_error".equals(tag)) {
                    value = ErrorTag.AUTH_ERROR;
                } else if ("unrecognized_client_error".equals(tag)) {
                    value = ErrorTag.UNRECOGNIZED_CLIENT_ERROR;
                } else if ("bad_request".equals(tag)) {
                    value = ErrorTag.BAD_REQUEST;
                } else if ("no_values_found".equals(tag)) {
                    value = ErrorTag.NO_VALUES_FOUND;
                } else {
                    // An unknown tag such as "rate_limited" maps to OTHER, so writing the value
                    // back produces "other", not the original string.
                    value = ErrorTag.OTHER;
                }
                if (!collapsed) {
                    // Any fields after .tag are discarded before the end of the object is checked.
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
