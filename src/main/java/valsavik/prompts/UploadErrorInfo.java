/*
 * Models an upload failure as a tagged union: PATH wraps an UploadWriteFailed, and every other
 * case collapses into the shared OTHER instance. The serializer writes PATH as a single object
 * whose .tag sits beside the flattened fields of UploadWriteFailed, and writes OTHER as the bare
 * string "other". Reading accepts either the string form or the object form.
 */
package valsavik.prompts;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dropbox.core.stone.CompositeSerializer;
import com.dropbox.core.stone.StoneSerializer;
import com.dropbox.core.stone.UnionSerializer;

/**
 * Why a passwords upload failed: PATH carries the failed write; any other tag reads as OTHER.
 */
public final class UploadErrorInfo {
    public static final UploadErrorInfo OTHER = new UploadErrorInfo(Tag.OTHER, null);

    public enum Tag {
        PATH,
        OTHER
    }

    private final Tag tag;
    private final UploadWriteFailed pathValue;

    private UploadErrorInfo(Tag tag, UploadWriteFailed pathValue) {
        this.tag = tag;
        this.pathValue = pathValue;
    }

    /**
     * This factory is the only way to build a PATH value, and it refuses null, so getPathValue
     * never returns null.
     */
    public static UploadErrorInfo path(UploadWriteFailed value) {
        if (value == null) {
            throw new IllegalArgumentException("Value is null");
        }
        return new UploadErrorInfo(Tag.PATH, value);
    }

    public Tag tag() {
        return tag;
    }

    public boolean isPath() {
        return tag == Tag.PATH;
    }

    /**
     * Calling this on OTHER throws instead of returning the null payload, so check isPath or tag
     * first.
     */
    public UploadWriteFailed getPathValue() {
        if (tag != Tag.PATH) {
            throw new IllegalStateException("Invalid tag: required Tag.PATH, but was Tag." + tag.name());
        }
        return pathValue;
    }

    @Override
    public String toString() {
        return Serializer.INSTANCE.serialize(this, false);
    }

    public static class Serializer extends UnionSerializer<UploadErrorInfo> {
        public static final Serializer INSTANCE = new Serializer();

        @Override
        public void serialize(UploadErrorInfo value, JsonGenerator g) throws java.io.IOException {
            if (value.tag == Tag.PATH) {
                g.writeStartObject();
                writeTag("path", g);
                // The payload is serialized collapsed, so the result is one object such as
                // {".tag":"path","reason":"conflict"} rather than a nested one.
                UploadWriteFailed.Serializer.INSTANCE.serialize(value.pathValue, g, true);
                g.writeEndObject();
            } else {
                g.writeString("other");
            }
        }

        @Override
        public UploadErrorInfo deserialize(JsonParser p) throws java.io.IOException {
            String tag;
            boolean collapsed;
            if (p.currentToken() == JsonToken.VALUE_STRING) {
                tag = StoneSerializer.getStringValue(p);
                p.nextToken();
                collapsed = true;
            } else {
                StoneSerializer.expectStartObject(p);
                tag = CompositeSerializer.readTag(p);
                collapsed = false;
            }
            if (tag == null) {
                throw new JsonParseException(p, "Required field missing: .tag");
            }
            // An unrecognised tag maps to OTHER instead of failing. A bare "path" string does
            // fail, because the collapsed UploadWriteFailed read then finds no reason field.
            UploadErrorInfo value = "path".equals(tag)
                ? UploadErrorInfo.path(UploadWriteFailed.Serializer.INSTANCE.deserialize(p, true))
                : UploadErrorInfo.OTHER;
            if (!collapsed) {
                // Leftover fields, such as those of an unknown tag, are skipped so that the
                // closing brace can be checked.
                StoneSerializer.skipFields(p);
                StoneSerializer.expectEndObject(p);
            }
            return value;
        }
    }
}
