/*
 * Maps the failure kinds of a download to and from Stone's JSON union form. Serializer writes the
 * bare lowercase tag. deserialize accepts either that string or an object whose .tag field holds
 * it, and maps any other tag to OTHER.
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
 * Why a passwords download failed. OTHER also catches any tag this client does not recognise.
 */
public enum DownloadErrorInfo {
    NOT_FOUND,
    MALFORMED_PATH,
    OTHER;

    /** Whether the download failed on its path: the file is missing or the path is malformed. */
    public boolean isPath() {
        // An unrecognised tag also lands in OTHER, so it never counts as a path failure.
        return this != OTHER;
    }

    public static class Serializer extends UnionSerializer<DownloadErrorInfo> {
        public static final Serializer INSTANCE = new Serializer();

        @Override
        public void serialize(DownloadErrorInfo value, JsonGenerator g) throws IOException {
            // OTHER takes the default branch and is written as other; a null value makes the
            // switch throw NullPointerException.
            switch (value) {
                case NOT_FOUND:
                    g.writeString("not_found");
                    break;
                case MALFORMED_PATH:
                    g.writeString("malformed_path");
                    break;
                default:
                    g.writeString("other");
            }
        }

        @Override
        public DownloadErrorInfo deserialize(JsonParser p) throws IOException {
            String tag;
            boolean collapsed;
            // A bare string is the collapsed form; nextToken moves past it so the caller's parser
            // sits after this value.
            if (p.currentToken() == JsonToken.VALUE_STRING) {
                tag = StoneSerializer.getStringValue(p);
                p.nextToken();
                collapsed = true;
            } else {
                StoneSerializer.expectStartObject(p);
                tag = CompositeSerializer.readTag(p);
                collapsed = false;
            }
            // An object without a leading .tag gives nothing to choose a constant by, so it fails.
            if (tag == null) {
                throw new JsonParseException(p, "Required field missing: .tag");
            }
            DownloadErrorInfo value;
            if ("not_found".equals(tag)) {
                value = DownloadErrorInfo.NOT_FOUND;
            } else if ("malformed_path".equals(tag)) {
                value = DownloadErrorInfo.MALFORMED_PATH;
            } else {
                value = DownloadErrorInfo.OTHER;
            }
            if (!collapsed) {
                // Payload fields after the tag are discarded before the closing brace is consumed.
                StoneSerializer.skipFields(p);
                StoneSerializer.expectEndObject(p);
            }
            return value;
        }
    }
}
