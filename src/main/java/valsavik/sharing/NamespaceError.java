/*
 * Lists the error cases for a namespace request and maps each one to a JSON tag string. The
 * serializer always writes a bare string. The deserializer takes either a bare string or an object
 * carrying .tag, and sends any tag it does not know to OTHER.
 */
package valsavik.sharing;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dropbox.core.stone.StoneSerializer;
import com.dropbox.core.stone.CompositeSerializer;
import com.dropbox.core.stone.UnionSerializer;

import java.io.IOException;

public enum NamespaceError {
    NO_ACCESS,
    INCORRECT_NS_TYPE,
    OTHER;

    private NamespaceError() {
    }

    public static class NamespaceErrorSerializer extends UnionSerializer<NamespaceError> {
        public static final NamespaceErrorSerializer INSTANCE = new NamespaceErrorSerializer();

        public NamespaceErrorSerializer() {
        }

        /**
         * Each constant becomes its lowercase tag; OTHER and the default both write "other".
         */
        public void serialize(NamespaceError value, JsonGenerator g) throws IOException {
            switch(value) {
                case NO_ACCESS:
                    g.writeString("no_access");
                    break;
                case INCORRECT_NS_TYPE:
                    g.writeString("incorrect_ns_type");
                    break;
                case OTHER:
                default:
                    g.writeString("other");
            }

        }

        /**
         * Example: {".tag":"no_access","extra":1} yields NO_ACCESS with the extra field skipped,
         * while "something_else" yields OTHER.
         */
        public NamespaceError deserialize(JsonParser p) {
            try {
                NamespaceError value = null;
                String tag = null;
                boolean implicitTagMatch;
                // The string form has no object, so no closing brace is expected later.
                if (p.currentToken() == JsonToken.VALUE_STRING) {
                    implicitTagMatch = true;
                    tag = StoneSerializer.getStringValue(p);
                    p.nextToken();
                } else {
                    implicitTagMatch = false;
                    StoneSerializer.expectStartObject(p);
                    tag = CompositeSerializer.readTag(p);
                }

                // An object without .tag is rejected rather than mapped to OTHER.
                if (tag == null) {
                    throw new JsonParseException(p, "Required field missing: .tag");
                } else {
                    if ("no_access".equals(tag)) {
                        value = NO_ACCESS;
                    } else if ("incorrect_ns_type".equals(tag)) {
                        value = INCORRECT_NS_TYPE;
                    } else {
                        value = OTHER;
                    }

                    // The object form may carry fields beyond .tag; they are skipped before the
                    // closing brace is required.
                    if (!implicitTagMatch) {
                        StoneSerializer.skipFields(p);
                        StoneSerializer.expectEndObject(p);
                    }

                    return value;
                }
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        // Rethrows any throwable, checked or not, without declaring it.
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
