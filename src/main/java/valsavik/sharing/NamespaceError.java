package valsavik.sharing;

import com.fasterxml.jackson.core.JsonParseException;
import valsavik.json.JsonGenerator;
import valsavik.json.JsonParser;
import valsavik.json.JsonToken;
import valsavik.serialization.ParserUtil;
import valsavik.serialization.TagReader;
import valsavik.serialization.UnionSerializer;

import java.io.IOException;

/**
 * Any tag the client does not recognize reads back as OTHER.
 */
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

        public void l(NamespaceError value, JsonGenerator g) throws IOException {
            switch(value) {
                case NO_ACCESS:
                    g.x1("no_access");
                    break;
                case INCORRECT_NS_TYPE:
                    g.x1("incorrect_ns_type");
                    break;
                case OTHER:
                default:
                    g.x1("other");
            }

        }

        /**
         * Reads either a bare string or an object with ".tag"; unknown tags become OTHER rather
         * than an error.
         */
        public NamespaceError a(JsonParser p) {
            try {
                NamespaceError value = null;
                String tag = null;
                boolean implicitTagMatch;
                if (p.s() == JsonToken.VALUE_STRING) {
                    implicitTagMatch = true;
                    tag = ParserUtil.readString(p);
                    p.o0();
                } else {
                    implicitTagMatch = false;
                    ParserUtil.expectStartObject(p);
                    tag = TagReader.readTag(p);
                }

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

                    // Only the object form has remaining fields and a closing brace to consume.
                    if (!implicitTagMatch) {
                        ParserUtil.skipFields(p);
                        ParserUtil.expectEndObject(p);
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
