/*
 * Wraps the WriteError reason of a failed upload write and converts it to and from JSON. The
 * reason can never be null: the constructor throws on null, and the deserializer fails when the
 * reason field is missing. UploadErrorInfo's serializer calls this one in collapsed form, so
 * reason sits in the same object as that union's .tag.
 */
package valsavik.prompts;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dropbox.core.stone.CompositeSerializer;
import com.dropbox.core.stone.StoneSerializer;
import com.dropbox.core.stone.StructSerializer;

import java.io.IOException;

/**
 * A failed upload write, with the reason it failed.
 */
public class UploadWriteFailed {
    public final WriteError reason;

    public UploadWriteFailed(WriteError reason) {
        if (reason == null) {
            throw new IllegalArgumentException("Required value for 'reason' is null");
        }
        this.reason = reason;
    }

    public WriteError getReason() {
        return reason;
    }

    @Override
    public String toString() {
        return Serializer.INSTANCE.serialize(this, false);
    }

    public static class Serializer extends StructSerializer<UploadWriteFailed> {
        public static final Serializer INSTANCE = new Serializer();

        @Override
        public void serialize(UploadWriteFailed value, JsonGenerator g, boolean collapse) throws IOException {
            if (!collapse) {
                g.writeStartObject();
            }
            g.writeFieldName("reason");
            // WriteError writes itself as a plain string, so the output looks like
            // "reason":"insufficient_space".
            WriteError.Serializer.INSTANCE.serialize(value.reason, g);
            if (!collapse) {
                g.writeEndObject();
            }
        }

        @Override
        public UploadWriteFailed deserialize(JsonParser p, boolean collapsed) throws IOException {
            String tag = null;
            if (!collapsed) {
                StoneSerializer.expectStartObject(p);
                // In the uncollapsed form a .tag field would name a subtype, and this struct has
                // none, so any tag is rejected.
                tag = CompositeSerializer.readTag(p);
            }
            if (tag != null) {
                throw new JsonParseException(p, "No subtype found that matches tag: \"" + tag + "\"");
            }
            WriteError reason = null;
            // Unknown fields are skipped, and if reason is repeated, the last value read is kept.
            while (p.currentToken() == JsonToken.FIELD_NAME) {
                String field = p.currentName();
                p.nextToken();
                if ("reason".equals(field)) {
                    reason = WriteError.Serializer.INSTANCE.deserialize(p);
                } else {
                    StoneSerializer.skipValue(p);
                }
            }
            if (reason == null) {
                throw new JsonParseException(p, "Required field \"reason\" missing.");
            }
            // In the collapsed form, the caller checks the closing brace itself.
            if (!collapsed) {
                StoneSerializer.expectEndObject(p);
            }
            return new UploadWriteFailed(reason);
        }
    }
}
