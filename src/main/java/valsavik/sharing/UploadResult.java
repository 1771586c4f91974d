/*
 * Two-value result enum with its JSON tag mapping: SUCCESS is "success" and every other state is
 * OTHER. Serialization writes a bare string, and deserialization accepts either a bare string or
 * an object with .tag.
 */
package valsavik.sharing;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dropbox.core.stone.StoneSerializer;
import com.dropbox.core.stone.CompositeSerializer;
import com.dropbox.core.stone.UnionSerializer;

import java.io.IOException;

public enum UploadResult {
    SUCCESS,
    OTHER;

    private UploadResult() {
    }

    public static class UploadResultSerializer extends UnionSerializer<UploadResult> {
        public static final UploadResultSerializer INSTANCE = new UploadResultSerializer();

        public UploadResultSerializer() {
        }

        /**
         * OTHER and any unmatched constant both become "other".
         */
        public void serialize(UploadResult value, JsonGenerator g) throws IOException {
            switch(value) {
                case SUCCESS:
                    g.writeString("success");
                    break;
                case OTHER:
                default:
                    g.writeString("other");
            }

        }

        /**
         * Any tag other than "success" maps to OTHER, so {".tag":"failed"} and "other" both return
         * OTHER rather than failing.
         */
        public UploadResult deserialize(JsonParser p) {
            try {
                UploadResult value = null;
                String tag = null;
                boolean implicitTagMatch;
                // A bare string carries only the tag, so implicitTagMatch skips the checks for
                // closing an object.
                if (p.currentToken() == JsonToken.VALUE_STRING) {
                    implicitTagMatch = true;
                    tag = StoneSerializer.getStringValue(p);
                    p.nextToken();
                } else {
                    implicitTagMatch = false;
                    StoneSerializer.expectStartObject(p);
                    tag = CompositeSerializer.readTag(p);
                }

                // Only the object form can lack a tag, and such an object is rejected.
                if (tag == null) {
                    throw new JsonParseException(p, "Required field missing: .tag");
                } else {
                    if ("success".equals(tag)) {
                        value = SUCCESS;
                    } else {
                        value = OTHER;
                    }

                    // Leftover fields in the object form are skipped so that the closing brace can
                    // be matched.
                    if (!implicitTagMatch) {
                        StoneSerializer.skipFields(p);
                        StoneSerializer.expectEndObject(p);
                    }

                    return value;
                }
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        // Rethrows any throwable, checked or not, without declaring it.
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
