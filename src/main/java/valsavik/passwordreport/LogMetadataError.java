/*
 * Enumerates the error tags that the password-metadata log call can return, and maps them to and
 * from JSON. The nested union serializer reads either a bare string or an object that carries a
 * .tag field. It always writes a value back as a bare string. Tags it does not recognise become
 * OTHER, so a new server-side tag does not make parsing fail.
 */
package valsavik.passwordreport;

import com.fasterxml.jackson.core.JsonParseException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dropbox.core.stone.UnionSerializer;

import java.io.IOException;

public enum LogMetadataError {
    INVALID_TEAM,
    NOT_ENROLLED,
    INVALID_ARGS,
    /**
     * Catch-all for any tag not listed above, and the value that is written as "other".
     */
    OTHER;

    static public class Serializer extends UnionSerializer<LogMetadataError> {
        public static final Serializer instance = new Serializer();

        @Override
        public LogMetadataError deserialize(JsonParser p) {
            try {
                boolean collapsed;
                String tag;
                // The bare-string form is the collapsed one: the string itself is the tag, and the
                // parser is advanced past it.
                if (p.currentToken() == JsonToken.VALUE_STRING) {
                    collapsed = true;
                    tag = com.dropbox.core.stone.StoneSerializer.getStringValue(p);
                    p.nextToken();
                } else {
                    collapsed = false;
                    com.dropbox.core.stone.StoneSerializer.expectStartObject(p);
                    tag = com.dropbox.core.stone.CompositeSerializer.readTag(p);
                }
                // A null tag here means the object form had no .tag field.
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
                        value = OTHER;
                    }
                    if (!collapsed) {
                        // Extra fields in the object form are skipped, then '}' is required; for
                        // example, {".tag":"invalid_args","x":1} yields INVALID_ARGS.
                        com.dropbox.core.stone.StoneSerializer.skipFields(p);
                        com.dropbox.core.stone.StoneSerializer.expectEndObject(p);
                    }
                    return value;
                }
            } catch (Throwable t) {
                throw rethrow(t);
            }
        }

        @Override
        public void serialize(LogMetadataError value, JsonGenerator g) throws IOException {
            // A null value makes this switch throw NullPointerException before anything is
            // written.
            switch (value) {
                case INVALID_TEAM:
                    g.writeString("invalid_team");
                    break;
                case NOT_ENROLLED:
                    g.writeString("not_enrolled");
                    break;
                case INVALID_ARGS:
                    g.writeString("invalid_args");
                    break;
                case OTHER:
                //fall through
                default:
                    g.writeString("other");
                    break;
            }
        }

        // Rethrows checked exceptions without declaring them.
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

    }
}
