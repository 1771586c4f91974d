/*
 * Maps the three known registration states plus OTHER to and from lowercase snake_case JSON tags
 * through the nested Stone union serializer. Output is always a bare string. Input may be a bare
 * string or an object with a .tag, and unrecognised tags, including case variants, become OTHER.
 */
package valsavik.sharing;

import com.fasterxml.jackson.core.JsonParseException;

import java.io.IOException;

public enum RegistrationState {
    UNKNOWN,
    ENROLL_REQUESTED,
    KEY_TRANSFERRED,
    OTHER;

    public static class RegistrationStateSerializer extends com.dropbox.core.stone.UnionSerializer<RegistrationState> {
        public static final RegistrationState.RegistrationStateSerializer INSTANCE = new RegistrationState.RegistrationStateSerializer();

        public RegistrationStateSerializer() {
        }

        @Override
        public void serialize(RegistrationState value, com.fasterxml.jackson.core.JsonGenerator g) throws IOException {
            // Each constant becomes its lowercase tag, e.g. KEY_TRANSFERRED gives
            // "key_transferred"; OTHER and anything unlisted write "other".
            switch(value) {
            case OTHER:
                g.writeString("other");
                break;
            case UNKNOWN:
                g.writeString("unknown");
                break;
            case ENROLL_REQUESTED:
                g.writeString("enroll_requested");
                break;
            case KEY_TRANSFERRED:
                g.writeString("key_transferred");
                break;
            default:
                g.writeString("other");
            }

        }

        @Override
        public RegistrationState deserialize(com.fasterxml.jackson.core.JsonParser p) {
            try {
                String tag;
                boolean collapsed;
                RegistrationState state;
                // A string token is consumed immediately; an object must begin with its .tag
                // field, which readTag reads.
                if (p.currentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_STRING) {
                    collapsed = true;
                    tag = com.dropbox.core.stone.StoneSerializer.getStringValue(p);
                    p.nextToken();
                } else {
                    collapsed = false;
                    com.dropbox.core.stone.StoneSerializer.expectStartObject(p);
                    tag = com.dropbox.core.stone.CompositeSerializer.readTag(p);
                }

                // A null tag means the object lacked .tag, which is reported as a parse error
                // instead of defaulting to OTHER.
                if (tag == null) {
                    throw new JsonParseException(p, "Required field missing: .tag");
                } else {
                    // Matching is exact and case-sensitive: "unknown" gives UNKNOWN, while
                    // "Unknown" or "other" gives OTHER.
                    if ("unknown".equals(tag)) {
                        state = RegistrationState.UNKNOWN;
                    } else if ("enroll_requested".equals(tag)) {
                        state = RegistrationState.ENROLL_REQUESTED;
                    } else if ("key_transferred".equals(tag)) {
                        state = RegistrationState.KEY_TRANSFERRED;
                    } else {
                        state = RegistrationState.OTHER;
                    }

                    // The object form may carry extra fields; they are skipped and the closing
                    // brace is consumed, so the caller resumes after this value.
                    if (!collapsed) {
                        com.dropbox.core.stone.StoneSerializer.skipFields(p);
                        com.dropbox.core.stone.StoneSerializer.expectEndObject(p);
                    }

                    return state;
                }
            } catch (Throwable undeclared) {
                // Any failure is rethrown as is through the generic helper, including checked
                // parse errors.
                throw rethrow(undeclared);
            }
        }

        // Rethrows a checked exception without declaring it.
        private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
            throw (E) thrown;
        }
    }
}
