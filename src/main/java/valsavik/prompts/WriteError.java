/*
 * Lists why a write failed and maps each value to and from its snake_case tag. Writing always
 * produces the plain string form. Reading accepts the string or an object with a .tag, and any
 * unknown tag becomes OTHER rather than an error, so new tags from the server still parse.
 */
package valsavik.prompts;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dropbox.core.stone.CompositeSerializer;
import com.dropbox.core.stone.StoneSerializer;
import com.dropbox.core.stone.UnionSerializer;

import java.io.IOException;

/**
 * Why a write failed; CONFLICT means the file is not at the revision the write named. OTHER also catches any tag this client does not recognise.
 */
public enum WriteError {
    CONFLICT,
    INSUFFICIENT_SPACE,
    DISALLOWED_NAME,
    OTHER;

    public boolean isConflict() {
        return this == CONFLICT;
    }

    public static class Serializer extends UnionSerializer<WriteError> {
        public static final Serializer INSTANCE = new Serializer();

        @Override
        public void serialize(WriteError value, JsonGenerator g) throws IOException {
            switch (value) {
                case CONFLICT:
                    g.writeString("conflict");
                    break;
                case INSUFFICIENT_SPACE:
                    g.writeString("insufficient_space");
                    break;
                case DISALLOWED_NAME:
                    g.writeString("disallowed_name");
                    break;
                // Only OTHER reaches the default branch, so it is written as "other".
                default:
                    g.writeString("other");
            }
        }

        @Override
        public WriteError deserialize(JsonParser p) throws IOException {
            String tag;
            boolean collapsed;
            // A string token is the collapsed form, such as "conflict"; anything else must be an
            // object such as {".tag":"conflict"}.
            if (p.currentToken() == JsonToken.VALUE_STRING) {
                tag = StoneSerializer.getStringValue(p);
                p.nextToken();
                collapsed = true;
            } else {
                StoneSerializer.expectStartObject(p);
                tag = CompositeSerializer.readTag(p);
                collapsed = false;
            }
            // An object without a .tag field cannot name a case, so the parse fails.
            if (tag == null) {
                throw new JsonParseException(p, "Required field missing: .tag");
            }
            WriteError value;
            if ("conflict".equals(tag)) {
                value = WriteError.CONFLICT;
            } else if ("insufficient_space".equals(tag)) {
                value = WriteError.INSUFFICIENT_SPACE;
            } else if ("disallowed_name".equals(tag)) {
                value = WriteError.DISALLOWED_NAME;
            } else {
                value = WriteError.OTHER;
            }
            if (!collapsed) {
                // Any other fields in the object are skipped before the closing brace is checked,
                // so extra data does not break the parse.
                StoneSerializer.skipFields(p);
                StoneSerializer.expectEndObject(p);
            }
            return value;
        }
    }
}
