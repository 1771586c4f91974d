/*
 * Defines the release channels a client build can report and converts them to and from lowercase
 * JSON strings. The nested serializer writes each constant as a bare string and reads either a
 * bare string or an object carrying a tag, turning any unrecognized tag into OTHER rather than
 * failing.
 */
package valsavik.sharing;

import com.fasterxml.jackson.core.JsonParseException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dropbox.core.stone.CompositeSerializer;
import com.dropbox.core.stone.StoneSerializer;
import com.dropbox.core.stone.UnionSerializer;

import java.io.IOException;

/**
 * Represents a release channel of the client build.
 */
public enum BuildChannel {
    INTERNAL,
    BETA,
    EXTERNAL,
    OTHER;
    BuildChannel() {
    }

    public static class Serializer extends UnionSerializer<BuildChannel> {
        public static final BuildChannel.Serializer INSTANCE = new Serializer();

        @Override
        public void serialize(BuildChannel value, JsonGenerator g) throws IOException {
            // The switch keys on declaration position, so INTERNAL, BETA and EXTERNAL must stay
            // the first three constants; BETA has ordinal 1 and is written as "beta", while OTHER
            // and any constant added later take the default and write "other".
            switch (value.ordinal()) {
                case 0:
                    g.writeString("internal");
                    break;
                case 1:
                    g.writeString("beta");
                    break;
                case 2:
                    g.writeString("external");
                    break;
                default:
                    g.writeString("other");
            }
        }

        @Override
        public BuildChannel deserialize(JsonParser p) throws IOException, JsonParseException {
            boolean collapsed = false;
            String tag;
            // A plain string such as "beta" is the collapsed form: the parser steps past it and
            // collapsed is set so no closing brace is expected later. Otherwise an object must
            // start here and its tag is read first.
            if (p.currentToken() == JsonToken.VALUE_STRING) {
                tag = StoneSerializer.getStringValue(p);
                p.nextToken();
                collapsed = true;
            }
            else {
                StoneSerializer.expectStartObject(p);
                tag = CompositeSerializer.readTag(p);
            }

            // An object with no tag is an error rather than OTHER.
            if (tag == null) {
                throw new JsonParseException(p, "Required field missing: .tag");
            }
            else {
                BuildChannel value;
                if ("internal".equals(tag)) {
                    value = BuildChannel.INTERNAL;
                }
                else {
                    if ("beta".equals(tag)) {
                        value = BuildChannel.BETA;
                    }
                    else {
                        if ("external".equals(tag)) {
                            value = BuildChannel.EXTERNAL;
                        }
                        else {
                            // Any other tag, e.g. "nightly", becomes OTHER.
                            value = BuildChannel.OTHER;
                        }
                    }
                }

                // Only the object form has leftover fields to discard and a closing brace to
                // consume.
                if (!collapsed) {
                    StoneSerializer.skipFields(p);
                    StoneSerializer.expectEndObject(p);
                }
                return value;
            }
        }
    }
}
