/*
 * Maps a four-value mode to and from the JSON tags "disabled", "enabled", "default" and "other"
 * through a singleton union serializer. serialize emits the bare lowercase tag, so OTHER always
 * goes out as "other". deserialize reads either a bare string or an object whose .tag field names
 * the value. An unknown tag maps to OTHER, and only a missing tag is reported as an error.
 * allValues builds a fresh array on every call.
 */
package valsavik.enums;

import com.fasterxml.jackson.core.JsonParseException;

import com.fasterxml.jackson.core.JsonToken;
import com.dropbox.core.stone.StoneSerializer;
import com.dropbox.core.stone.CompositeSerializer;
import com.dropbox.core.stone.UnionSerializer;

import java.io.IOException;

public enum ToggleMode {
    DISABLED,
    ENABLED,
    DEFAULT,
    OTHER;

    /** Returns an array of all allowed tag values. */
    public static ToggleMode[] allValues() {
        // Each constant lands at its ordinal, giving DISABLED at 0 through OTHER at 3.
        ToggleMode[] tmp = new ToggleMode[4];
        tmp[DISABLED.ordinal()] = DISABLED;
        tmp[ENABLED.ordinal()] = ENABLED;
        tmp[DEFAULT.ordinal()] = DEFAULT;
        tmp[OTHER.ordinal()] = OTHER;
        return tmp;
    }

    public static class Serializer extends UnionSerializer<ToggleMode> {
        public static final Serializer INSTANCE = new Serializer();

        @Override
        public void serialize(ToggleMode value, com.fasterxml.jackson.core.JsonGenerator g) throws IOException {
            // A null value makes the switch throw NullPointerException before any output is
            // written.
            switch (value) {
                case DISABLED:
                    {
                        g.writeString("disabled");
                        break;
                    }
                case ENABLED:
                    {
                        g.writeString("enabled");
                        break;
                    }
                case DEFAULT:
                    {
                        g.writeString("default");
                        break;
                    }
                default:
                    {
                        g.writeString("other");
                        break;
                    }
            }
        }

        @Override
        public ToggleMode deserialize(com.fasterxml.jackson.core.JsonParser p) {
            try {
                String tag;
                boolean tag_present;

                // tag_present is set in each branch because it later decides whether the object
                // still has to be closed.
                if (p.currentToken() == JsonToken.VALUE_STRING) {
                    tag_present = true;
                    tag = StoneSerializer.getStringValue(p);
                    // Steps past the consumed string.
                    p.nextToken();
                } else {
                    tag_present = false;
                    StoneSerializer.expectStartObject(p);
                    tag = CompositeSerializer.readTag(p);
                }

                if (tag == null) {
                    throw new JsonParseException(p, "Required field missing: .tag");
                }

                ToggleMode value;

                // Comparisons are case-sensitive, so "Enabled" or "ENABLED" becomes OTHER, as does
                // a literal "other".
                if ("disabled".equals(tag)) {
                    value = DISABLED;
                } else if ("enabled".equals(tag)) {
                    value = ENABLED;
                } else if ("default".equals(tag)) {
                    value = DEFAULT;
                } else {
                    value = OTHER;
                }
                // Fields after the tag are skipped, so variant payloads are tolerated, and the
                // object must then end.
                if (!tag_present) {
                    StoneSerializer.skipFields(p);
                    StoneSerializer.expectEndObject(p);
                }
                return value;
            } catch (Throwable thrown) {
                // Any failure is rethrown as the same object. The call never returns, and throw
                // only satisfies flow analysis.
                throw sneakyThrow(thrown);
            }
        }

        // Rethrows checked parser exceptions without declaring them.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
