/*
 * A two-value enum whose serializer reads either a bare tag string or an object carrying .tag, and
 * always writes the bare string form. Any tag other than no_sync maps to OTHER, so unrecognised
 * values parse instead of failing.
 */
package valsavik.sharing;

import com.fasterxml.jackson.core.JsonParseException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public enum SyncOption {
    NO_SYNC,
    OTHER;

    public static class Serializer
        extends com.dropbox.core.stone.UnionSerializer<SyncOption> {
            public static final SyncOption.Serializer INSTANCE = new SyncOption.Serializer();

        @Override
        public SyncOption deserialize(JsonParser jsonParser)
        {
            boolean collapsed;
            String tag;
            try
            {
                // Collapsed form: the value is a string such as "no_sync", read and then stepped
                // past. Otherwise an object like {".tag":"no_sync"} is expected.
                if (jsonParser.currentToken() == JsonToken.VALUE_STRING)
                {
                    collapsed = true;
                    tag = com.dropbox.core.stone.StoneSerializer.getStringValue(jsonParser);
                    jsonParser.nextToken();
                }
                else {
                    collapsed = false;
                    com.dropbox.core.stone.StoneSerializer.expectStartObject(jsonParser);
                    tag = com.dropbox.core.stone.CompositeSerializer.readTag(jsonParser);
                }
                // A tag that could not be read cannot be resolved, so parsing fails here.
                if (tag == null) {
                    throw new JsonParseException(jsonParser, "Required field missing: .tag");
                }
                SyncOption value;

                if ("no_sync".equals(tag)) {
                    value = SyncOption.NO_SYNC;
                }
                else {
                    // Catch-all: a tag such as "new_mode" becomes OTHER, and serializing writes
                    // "other", so the original tag is not kept.
                    value = SyncOption.OTHER;
                }
                // Any extra fields in the object form are skipped before its closing brace is
                // consumed.
                if (!collapsed) {
                    com.dropbox.core.stone.StoneSerializer.skipFields(jsonParser);
                    com.dropbox.core.stone.StoneSerializer.expectEndObject(jsonParser);
                }
                return value;
            }
            catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        }

        @Override
        public void serialize(SyncOption value, JsonGenerator out)
                throws IOException
        {
            switch (value)
            {
            case NO_SYNC:
                out.writeString("no_sync");
                break;
            // OTHER takes this branch, so it is written as other.
            default:
                out.writeString("other");
            }
        }

        private static <T extends Throwable> RuntimeException rethrow(Throwable throwable)
                throws T
        {
            throw ((T)throwable);
        }
    }

}
