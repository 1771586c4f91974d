package valsavik.passwordreport;

import com.fasterxml.jackson.core.JsonParseException;

import valsavik.a8.JsonGenerator;
import valsavik.a8.JsonParser;
import valsavik.a8.JsonToken;
import valsavik.g6.UnionSerializer;

import java.io.IOException;

/**
 * Error tags for the log route. OTHER also covers any tag not listed here.
 */
public enum LogMetadataError {
    INVALID_TEAM,
    NOT_ENROLLED,
    INVALID_ARGS,
    OTHER;

    static public class Serializer extends UnionSerializer<LogMetadataError> {
        public static final Serializer instance = new Serializer();

        @Override
        public LogMetadataError a(JsonParser p) {
            try {
                boolean collapsed;
                String tag;
                // Accepts either a bare string such as "invalid_team" or an object such as
                // {".tag": "invalid_team"}.
                if (p.s() == JsonToken.VALUE_STRING) {
                    collapsed = true;
                    tag = valsavik.g6.c.i(p);
                    p.o0();
                } else {
                    collapsed = false;
                    valsavik.g6.c.h(p);
                    tag = valsavik.g6.a.r(p);
                }
                // Both forms must yield a tag, or parsing fails.
                if (tag == null) {
                    throw new JsonParseException(p, "Required field missing: .tag");
                } else {
                    LogMetadataError value;
                    if ("invalid_team".equals(tag)) {
                        value = INVALID_TEAM;
                    } else if ("not_enrolled".equals(tag)) {
                        value = NOT_ENROLLED;
                    } else if ("invalid_args".equals(tag)) {
                        value = INVALID_ARGS;
                    } else {
                        // Unrecognized tags map to OTHER rather than failing.
                        value = OTHER;
                    }
                    // Only the object form has more to read after the tag. The bare string was
                    // already advanced past.
                    if (!collapsed) {
                        valsavik.g6.c.o(p);
                        valsavik.g6.c.e(p);
                    }
                    return value;
                }
            } catch (Throwable t) {
                throw rethrow(t);
            }
        }

        @Override
        public void l(LogMetadataError value, JsonGenerator g) throws IOException {
            // Always written as a bare string. A null value makes the switch throw
            // NullPointerException.
            switch (value) {
                case INVALID_TEAM:
                    g.x1("invalid_team");
                    break;
                case NOT_ENROLLED:
                    g.x1("not_enrolled");
                    break;
                case INVALID_ARGS:
                    g.x1("invalid_args");
                    break;
                // An unknown tag read in as OTHER is written back out as "other", not as the
                // original tag.
                case OTHER:
                //fall through
                default:
                    g.x1("other");
                    break;
            }
        }

        // Rethrows checked exceptions without declaring them.
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

    }
}
