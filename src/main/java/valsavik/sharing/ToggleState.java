/*
 * Enumerates toggle states (primary on, all on, all off, other) and converts them to and from
 * lowercase JSON strings. The serializer reads either the bare string or an object with a tag, and
 * turns unknown tags into OTHER.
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

public enum ToggleState {
    PRIMARY_ON,
    ALL_ON,
    ALL_OFF,
    OTHER;
    ToggleState() {
    }

    public static class Serializer extends UnionSerializer<ToggleState> {
        public static final ToggleState.Serializer INSTANCE = new Serializer();

        @Override
        public void serialize(ToggleState value, JsonGenerator g) throws IOException {
            // Dispatch is by ordinal, so the first three constants must keep their positions:
            // ALL_ON is 1 and is written as "all_on", while OTHER and any later additions write
            // "other".
            switch (value.ordinal()) {
                case 0:
                    g.writeString("primary_on");
                    break;
                case 1:
                    g.writeString("all_on");
                    break;
                case 2:
                    g.writeString("all_off");
                    break;
                default:
                    g.writeString("other");
            }
        }

        @Override
        public ToggleState deserialize(JsonParser p) throws IOException, JsonParseException {
            boolean collapsed = false;
            String tag;
            // A bare string like "all_off" is the collapsed form and is consumed at once; anything
            // else must be an object whose tag is read first.
            if (p.currentToken() == JsonToken.VALUE_STRING) {
                tag = StoneSerializer.getStringValue(p);
                p.nextToken();
                collapsed = true;
            }
            else {
                StoneSerializer.expectStartObject(p);
                tag = CompositeSerializer.readTag(p);
            }

            // An object lacking a tag is an error, not OTHER.
            if (tag == null) {
                throw new JsonParseException(p, "Required field missing: .tag");
            }
            else {
                ToggleState value;
                if ("primary_on".equals(tag)) {
                    value = ToggleState.PRIMARY_ON;
                }
                else {
                    if ("all_on".equals(tag)) {
                        value = ToggleState.ALL_ON;
                    }
                    else {
                        if ("all_off".equals(tag)) {
                            value = ToggleState.ALL_OFF;
                        }
                        else {
                            // Unknown tags, e.g. "partial", map to OTHER.
                            value = ToggleState.OTHER;
                        }
                    }
                }

                // Only the object form has extra fields to drop and a closing brace to consume.
                if (!collapsed) {
                    StoneSerializer.skipFields(p);
                    StoneSerializer.expectEndObject(p);
                }
                return value;
            }
        }
    }
}
