package app.alrero;

import com.fasterxml.jackson.core.JsonParseException;

import java.io.IOException;

/**
 * Error kinds written and read as lowercase tags.
 */
public enum ErrorTag {
    UNKNOWN_ERROR,
    AUTH_ERROR,
    UNRECOGNIZED_CLIENT_ERROR,
    BAD_REQUEST,
    NO_VALUES_FOUND,
    OTHER;

    /**
     * Returns a new array on each call, so callers may change it freely.
     */
    public static ErrorTag[] allValues() {
        return new ErrorTag[]{UNKNOWN_ERROR, AUTH_ERROR, UNRECOGNIZED_CLIENT_ERROR, BAD_REQUEST, NO_VALUES_FOUND, OTHER};
    }

    public static class ErrorTagSerializer extends valsavik.g6.f<ErrorTag> {
        public static final ErrorTagSerializer serializer = new ErrorTagSerializer();

        @Override
        public void l(ErrorTag value, valsavik.a8.e g) throws IOException {
            // Both OTHER and any unlisted constant are written as "other".
            switch (value) {
                case UNKNOWN_ERROR:
                    g.x1("unknown_error");
                    return;
                case AUTH_ERROR:
                    g.x1("auth_error");
                    return;
                case UNRECOGNIZED_CLIENT_ERROR:
                    g.x1("unrecognized_client_error");
                    return;
                case BAD_REQUEST:
                    g.x1("bad_request");
                    return;
                case NO_VALUES_FOUND:
                    g.x1("no_values_found");
                    return;
                default:
                    g.x1("other");
                    return;
            }
        }

        @Override
        public ErrorTag a(valsavik.a8.g p) {
            try {
                ErrorTag value;
                boolean collapsed;
                String tag;
                // Accepts either a bare string tag or an object carrying a ".tag" field.
                if (p.s() == valsavik.a8.i.VALUE_STRING) {
                    tag = valsavik.g6.c.i(p);
                    // Moves past the string token so the parser ends up after the value either
                    // way.
                    p.o0();
                    collapsed = true;
                } else {
                    valsavik.g6.c.h(p);
                    tag = valsavik.g6.a.r(p);
                    collapsed = false;
                }
                // Only an object without a tag reaches here; a bare string always yields a tag.
                if (tag == null) {
                    throw new JsonParseException(p, "Required field missing: .tag");
                } else if ("unknown_error".equals(tag)) {
                    value = ErrorTag.UNKNOWN_ERROR;
                } else if ("auth_error".equals(tag)) {
                    value = ErrorTag.AUTH_ERROR;
                } else if ("unrecognized_client_error".equals(tag)) {
                    value = ErrorTag.UNRECOGNIZED_CLIENT_ERROR;
                } else if ("bad_request".equals(tag)) {
                    value = ErrorTag.BAD_REQUEST;
                } else if ("no_values_found".equals(tag)) {
                    value = ErrorTag.NO_VALUES_FOUND;
                } else {
                    // Unrecognized tags map to OTHER instead of failing, so new server values
                    // still parse.
                    value = ErrorTag.OTHER;
                }
                if (!collapsed) {
                    // For the object form, skips any remaining fields and then the closing brace.
                    valsavik.g6.c.o(p);
                    valsavik.g6.c.e(p);
                }
                return value;
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        // rethrows checked exceptions without declaring them
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
