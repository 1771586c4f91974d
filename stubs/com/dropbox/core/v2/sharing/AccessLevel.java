// Stand-in for the outside SDK's sharing access level (members the callers use only).
package com.dropbox.core.v2.sharing;

import com.dropbox.core.stone.UnionSerializer;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.Locale;

public enum AccessLevel {
    OWNER, EDITOR, VIEWER, VIEWER_NO_COMMENT, TRAVERSE, NO_ACCESS, OTHER;

    public static class Serializer extends UnionSerializer<AccessLevel> {
        public static final Serializer INSTANCE = new Serializer();

        @Override
        public void serialize(AccessLevel value, JsonGenerator g) throws IOException {
            g.writeString(value.name().toLowerCase(Locale.ROOT));
        }

        @Override
        public AccessLevel deserialize(JsonParser p) throws IOException {
            boolean collapsed = p.currentToken() == JsonToken.VALUE_STRING;
            String tag;
            if (collapsed) {
                tag = getStringValue(p);
                p.nextToken();
            } else {
                expectStartObject(p);
                tag = readTag(p);
            }
            // A missing tag leaves OTHER in this stub, unlike the Dropbox SDK, whose deserializer
            // throws a JsonParseException when the tag is absent.
            AccessLevel value = OTHER;
            for (AccessLevel level : values()) {
                if (level.name().toLowerCase(Locale.ROOT).equals(tag)) {
                    value = level;
                }
            }
            if (!collapsed) {
                skipFields(p);
                expectEndObject(p);
            }
            return value;
        }
    }
}
