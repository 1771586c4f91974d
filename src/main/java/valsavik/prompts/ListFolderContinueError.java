/*
 * Maps the failure kinds of continuing a folder listing to and from the Stone union tags reset,
 * malformed_path and other. Reading accepts the tag as a plain string or in an object's .tag
 * field. Any tag besides the first two becomes OTHER.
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
 * Why continuing a passwords folder listing failed; RESET means the cursor is no longer valid. OTHER also catches any tag this client does not recognise.
 */
public enum ListFolderContinueError {
    RESET,
    MALFORMED_PATH,
    OTHER;

    public static class Serializer extends UnionSerializer<ListFolderContinueError> {
        public static final Serializer INSTANCE = new Serializer();

        @Override
        public void serialize(ListFolderContinueError value, JsonGenerator g) throws IOException {
            // Each constant writes its bare tag; OTHER takes the default branch.
            switch (value) {
                case RESET:
                    g.writeString("reset");
                    break;
                case MALFORMED_PATH:
                    g.writeString("malformed_path");
                    break;
                default:
                    g.writeString("other");
            }
        }

        @Override
        public ListFolderContinueError deserialize(JsonParser p) throws IOException {
            String tag;
            boolean collapsed;
            // The collapsed string form holds only the tag, so the parser is advanced one token
            // and no closing brace is expected.
            if (p.currentToken() == JsonToken.VALUE_STRING) {
                tag = StoneSerializer.getStringValue(p);
                p.nextToken();
                collapsed = true;
            } else {
                StoneSerializer.expectStartObject(p);
                tag = CompositeSerializer.readTag(p);
                collapsed = false;
            }
            // In the object form the tag is required; an object starting with another field fails
            // here.
            if (tag == null) {
                throw new JsonParseException(p, "Required field missing: .tag");
            }
            ListFolderContinueError value;
            if ("reset".equals(tag)) {
                value = ListFolderContinueError.RESET;
            } else if ("malformed_path".equals(tag)) {
                value = ListFolderContinueError.MALFORMED_PATH;
            } else {
                value = ListFolderContinueError.OTHER;
            }
            if (!collapsed) {
                // Skipping the remaining fields lets a tag that carries extra data still parse as
                // a plain constant.
                StoneSerializer.skipFields(p);
                StoneSerializer.expectEndObject(p);
            }
            return value;
        }
    }
}
