package app.alrero;

import com.fasterxml.jackson.core.JsonParseException;

import java.io.IOException;

/**
 * Status values written and read as lowercase tags.
 */
public enum StatusTag {
    UNKNOWN,
    INACTIVE,
    ACTIVE,
    OTHER;

    /**
     * Fresh array each call, listed in declaration order.
     */
    public static StatusTag[] allValues() {
        return new StatusTag[]{UNKNOWN, INACTIVE, ACTIVE, OTHER};
    }

    public static class StatusTagSerializer extends valsavik.g6.f<StatusTag> {
        public static final StatusTagSerializer serializer = new StatusTagSerializer();

        @Override
        public void l(StatusTag value, valsavik.a8.e g) throws IOException {
            // Anything not matched, including OTHER, is written as "other".
            switch (value) {
                case UNKNOWN:
                    g.x1("unknown");
                    return;
                case INACTIVE:
                    g.x1("inactive");
                    return;
                case ACTIVE:
                    g.x1("active");
                    return;
                default:
                    g.x1("other");
                    return;
            }
        }

        @Override
        public StatusTag a(valsavik.a8.g p) {
            try {
                StatusTag value;
                boolean collapsed;
                String tag;
                // A bare string is the short form; an object carries the tag in ".tag".
                if (p.s() == valsavik.a8.i.VALUE_STRING) {
                    tag = valsavik.g6.c.i(p);
                    p.o0();
                    collapsed = true;
                } else {
                    valsavik.g6.c.h(p);
                    tag = valsavik.g6.a.r(p);
                    collapsed = false;
                }
                // Only reachable for the object form with no tag field.
                if (tag == null) {
                    throw new JsonParseException(p, "Required field missing: .tag");
                } else if ("unknown".equals(tag)) {
                    value = StatusTag.UNKNOWN;
                } else if ("inactive".equals(tag)) {
                    value = StatusTag.INACTIVE;
                } else if ("active".equals(tag)) {
                    value = StatusTag.ACTIVE;
                } else {
                    // Unknown tags fall back to OTHER rather than throwing.
                    value = StatusTag.OTHER;
                }
                if (!collapsed) {
                    // Object form only: drains leftover fields, then consumes the end of the
                    // object.
                    valsavik.g6.c.o(p);
                    valsavik.g6.c.e(p);
                }
                return value;
            } catch (Throwable thrown) {
                // Checked exceptions escape without being declared or wrapped.
                throw rethrow(thrown);
            }
        }

        // rethrows checked exceptions without declaring them
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
