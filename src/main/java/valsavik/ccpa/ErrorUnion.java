package valsavik.ccpa;

import com.fasterxml.jackson.core.JsonParseException;

import valsavik.json.JsonGenerator;
import valsavik.json.JsonParser;
import valsavik.json.JsonToken;
import valsavik.serialization.ParserUtil;
import valsavik.serialization.TagReader;
import valsavik.serialization.UnionSerializer;

import java.io.IOException;

/**
 * Error tags parsed from failed email-token calls.
 */
public enum ErrorUnion {
    MISSING_NAME,
    OTHER;

    ErrorUnion() {
    }

    public static class ErrorTagSerializer extends UnionSerializer<ErrorUnion> {
        public static final ErrorUnion.ErrorTagSerializer INSTANCE = new ErrorUnion.ErrorTagSerializer();

        @Override
        public void serialize(ErrorUnion src, JsonGenerator g) throws IOException {
            switch(src) {
                case MISSING_NAME:
                    g.x1("missing_name");
                    break;
                default:
                    // OTHER, and any constant added without its own case, is written as "other".
                    g.x1("other");
            }
        }

        @Override
        public ErrorUnion deserialize(JsonParser p) {
            try {
                boolean collapsed;
                String tag;
                // Accepts both a bare string tag and an object carrying a tag. In the object form
                // any other fields are skipped.
                if (p.s() == JsonToken.VALUE_STRING) {
                    collapsed = true;
                    tag = ParserUtil.getStringValue(p);
                    p.o0();
                } else {
                    collapsed = false;
                    ParserUtil.expectStartObject(p);
                    tag = TagReader.readTag(p);
                }

                if (tag == null) {
                    // A missing tag is an error, not OTHER.
                    throw new JsonParseException(p, "Required field missing: .tag");
                } else {
                    // Every tag other than "missing_name" maps to OTHER, so unrecognized tags
                    // still parse.
                    ErrorUnion value = "missing_name".equals(tag) ? ErrorUnion.MISSING_NAME : ErrorUnion.OTHER;
                    if (!collapsed) {
                        ParserUtil.skipFields(p);
                        ParserUtil.expectEndObject(p);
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
