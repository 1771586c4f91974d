package valsavik.sharing;

import com.fasterxml.jackson.core.JsonParseException;
import valsavik.json.JsonGenerator;
import valsavik.json.JsonParser;
import valsavik.json.JsonToken;
import valsavik.serialization.ParserUtil;
import valsavik.serialization.TagReader;
import valsavik.serialization.UnionSerializer;

import java.io.IOException;

/**
 * Any tag other than "success" reads back as OTHER.
 */
public enum UploadResult {
    SUCCESS,
    OTHER;

    private UploadResult() {
    }

    public static class UploadResultSerializer extends UnionSerializer<UploadResult> {
        public static final UploadResultSerializer INSTANCE = new UploadResultSerializer();

        public UploadResultSerializer() {
        }

        public void l(UploadResult value, JsonGenerator g) throws IOException {
            switch(value) {
                case SUCCESS:
                    g.x1("success");
                    break;
                case OTHER:
                default:
                    g.x1("other");
            }

        }

        /**
         * Reads either a bare string or an object with ".tag"; extra fields in the object form are
         * skipped.
         */
        public UploadResult a(JsonParser p) {
            try {
                UploadResult value = null;
                String tag = null;
                boolean implicitTagMatch;
                if (p.s() == JsonToken.VALUE_STRING) {
                    implicitTagMatch = true;
                    tag = ParserUtil.readString(p);
                    p.o0();
                } else {
                    implicitTagMatch = false;
                    ParserUtil.expectStartObject(p);
                    tag = TagReader.readTag(p);
                }

                if (tag == null) {
                    throw new JsonParseException(p, "Required field missing: .tag");
                } else {
                    if ("success".equals(tag)) {
                        value = SUCCESS;
                    } else {
                        // Unknown tags fall back to OTHER instead of throwing.
                        value = OTHER;
                    }

                    if (!implicitTagMatch) {
                        ParserUtil.skipFields(p);
                        ParserUtil.expectEndObject(p);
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
