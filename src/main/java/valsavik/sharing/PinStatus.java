/*
 * Lists the PIN states, with a union serializer that maps each constant to a snake_case tag.
 * Reading accepts either a bare string or an object carrying ".tag". Tags that are not listed
 * become OTHER. Writing emits only the bare string.
 */
package valsavik.sharing;

import com.fasterxml.jackson.core.JsonParseException;

import java.io.IOException;

public enum PinStatus {
    NOT_ENROLLED,
    NOT_VERIFIED, OTHER;

    static public class PinStatusSerializer extends com.dropbox.core.stone.UnionSerializer<PinStatus> {

        /**
         * The nested class declares no fields of its own, so this single instance can be reused.
         */
        public static final PinStatusSerializer INSTANCE = new PinStatusSerializer();

        @Override
        public PinStatus deserialize(com.fasterxml.jackson.core.JsonParser p) {
            try {
                String tag;
                boolean collapsed;
                // The collapsed input is a bare string such as "not_enrolled". Otherwise the value
                // must be an object that carries ".tag".
                if (p.currentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_STRING) {
                    tag = com.dropbox.core.stone.StoneSerializer.getStringValue(p);
                    // Moves past the string value so the caller resumes on the next token.
                    p.nextToken();
                    collapsed = true;
                } else {
                    com.dropbox.core.stone.StoneSerializer.expectStartObject(p);
                    tag = com.dropbox.core.stone.CompositeSerializer.readTag(p);
                    collapsed = false;
                }
                // This is reached only in the object form, when ".tag" is absent.
                if (tag == null) {
                    throw new JsonParseException(p, "Required field missing: .tag");
                }
                PinStatus value;
                if ("not_enrolled".equals(tag)) {
                    value = PinStatus.NOT_ENROLLED;
                } else if ("not_verified".equals(tag)) {
                    value = PinStatus.NOT_VERIFIED;
                } else {
                    value = PinStatus.OTHER;
                }
                if (!collapsed) {
                    // The remaining fields of the object are skipped, then the closing brace is
                    // required.
                    com.dropbox.core.stone.StoneSerializer.skipFields(p);
                    com.dropbox.core.stone.StoneSerializer.expectEndObject(p);
                }
                return value;
            } catch (Throwable t) {
                throw rethrow(t);
            }
        }

        @Override
        public void serialize(PinStatus value, com.fasterxml.jackson.core.JsonGenerator g)
            throws IOException {
            switch (value) {
                case NOT_ENROLLED:
                    g.writeString("not_enrolled");
                    break;
                case NOT_VERIFIED:
                    g.writeString("not_verified");
                    break;
                // Reached for OTHER, which is written as "other".
                default:
                    g.writeString("other");
                    break;
            }
        }

        // Throws a checked exception without declaring it.
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
