// Stand-in for the outside SDK's Stone composite serializer (members the callers use only).
package com.dropbox.core.stone;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public abstract class CompositeSerializer<T> extends StoneSerializer<T> {
    protected static final String TAG_FIELD = ".tag";

    public static String readTag(JsonParser p) throws IOException {
        if (p.currentToken() == JsonToken.FIELD_NAME && TAG_FIELD.equals(p.currentName())) {
            p.nextToken();
            String tag = getStringValue(p);
            p.nextToken();
            return tag;
        }
        return null;
    }

    protected void writeTag(String tag, JsonGenerator g) throws IOException {
        if (tag != null) {
            g.writeStringField(TAG_FIELD, tag);
        }
    }
}
