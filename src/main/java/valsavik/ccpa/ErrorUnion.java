/*
 * Lists two error tags and converts them to and from the two JSON forms of a tagged union: a bare
 * string, or an object with a .tag field. Any tag other than missing_name becomes OTHER, so
 * unlisted tags parse rather than fail.
 */
package valsavik.ccpa;

import com.fasterxml.jackson.core.JsonParseException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dropbox.core.stone.StoneSerializer;
import com.dropbox.core.stone.CompositeSerializer;
import com.dropbox.core.stone.UnionSerializer;

import java.io.IOException;

public enum ErrorUnion {
    MISSING_NAME,
    OTHER;

    ErrorUnion() {
    }

    public static class ErrorTagSerializer extends UnionSerializer<ErrorUnion> {
        public static final ErrorUnion.ErrorTagSerializer INSTANCE = new ErrorUnion.ErrorTagSerializer();

        @Override
        public void serialize(ErrorUnion src, JsonGenerator g) throws IOException {
            // Every value except MISSING_NAME is written as other, and a null src throws from the
            // switch.
            switch(src) {
                case MISSING_NAME:
                    g.writeString("missing_name");
                    break;
                default:
                    g.writeString("other");
            }
        }

        @Override
        public ErrorUnion deserialize(JsonParser p) {
            try {
                boolean collapsed;
                String tag;
                // A bare string such as "missing_name" is the collapsed form, and the parser moves
                // past it here because there is no closing brace to consume.
                if (p.currentToken() == JsonToken.VALUE_STRING) {
                    collapsed = true;
                    tag = StoneSerializer.getStringValue(p);
                    p.nextToken();
                } else {
                    collapsed = false;
                    StoneSerializer.expectStartObject(p);
                    tag = CompositeSerializer.readTag(p);
                }

                // An object without a .tag field gives a null tag and is rejected.
                if (tag == null) {
                    throw new JsonParseException(p, "Required field missing: .tag");
                } else {
                    // Example: the tag "missing_name" gives MISSING_NAME, while "other" or any
                    // unlisted tag gives OTHER.
                    ErrorUnion value = "missing_name".equals(tag) ? ErrorUnion.MISSING_NAME : ErrorUnion.OTHER;
                    if (!collapsed) {
                        // Fields after .tag are skipped before the closing brace is required.
                        StoneSerializer.skipFields(p);
                        StoneSerializer.expectEndObject(p);
                    }

                    return value;
                }
            } catch (Throwable t) {
                throw rethrow(t);
            }
        }

        // Rethrows a checked exception without declaring it.
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
