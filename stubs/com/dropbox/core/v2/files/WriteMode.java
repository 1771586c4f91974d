// Stand-in for the outside SDK's upload write mode (members the callers use only).
package com.dropbox.core.v2.files;

import com.dropbox.core.stone.UnionSerializer;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Add, overwrite, or update only if the file is still at the given revision.
 */
public final class WriteMode {
    public enum Tag {
        ADD,
        OVERWRITE,
        UPDATE
    }

    public static final WriteMode ADD = new WriteMode(Tag.ADD, null);
    public static final WriteMode OVERWRITE = new WriteMode(Tag.OVERWRITE, null);

    private final Tag tag;
    private final String updateValue;

    private WriteMode(Tag tag, String updateValue) {
        this.tag = tag;
        this.updateValue = updateValue;
    }

    /**
     * Only a null rev is rejected here; the SDK's update also throws IllegalArgumentException for
     * a rev shorter than nine characters or one not matching [0-9a-f]+.
     */
    public static WriteMode update(String rev) {
        if (rev == null) {
            throw new IllegalArgumentException("Value is null");
        }
        return new WriteMode(Tag.UPDATE, rev);
    }

    public Tag tag() {
        return tag;
    }

    public String getUpdateValue() {
        return updateValue;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof WriteMode && ((WriteMode) obj).tag == tag
            && (updateValue == null ? ((WriteMode) obj).updateValue == null : updateValue.equals(((WriteMode) obj).updateValue));
    }

    @Override
    public int hashCode() {
        return java.util.Arrays.hashCode(new Object[] {tag, updateValue});
    }

    public static class Serializer extends UnionSerializer<WriteMode> {
        public static final Serializer INSTANCE = new Serializer();

        @Override
        public void serialize(WriteMode value, JsonGenerator g) throws IOException {
            switch (value.tag) {
                case ADD:
                    g.writeString("add");
                    break;
                case OVERWRITE:
                    g.writeString("overwrite");
                    break;
                default:
                    g.writeStartObject();
                    writeTag("update", g);
                    g.writeStringField("update", value.updateValue);
                    g.writeEndObject();
            }
        }

        @Override
        public WriteMode deserialize(JsonParser p) throws IOException {
            boolean collapsed = p.currentToken() == JsonToken.VALUE_STRING;
            String tag;
            if (collapsed) {
                tag = getStringValue(p);
                p.nextToken();
            } else {
                expectStartObject(p);
                tag = readTag(p);
            }
            WriteMode value;
            if ("add".equals(tag)) {
                value = ADD;
            } else if ("overwrite".equals(tag)) {
                value = OVERWRITE;
            } else if ("update".equals(tag)) {
                expectField("update", p);
                value = update(getStringValue(p));
                p.nextToken();
            } else {
                throw new JsonParseException(p, "Unknown tag: " + tag);
            }
            if (!collapsed) {
                skipFields(p);
                expectEndObject(p);
            }
            return value;
        }
    }
}
