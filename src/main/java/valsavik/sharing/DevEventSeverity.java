package valsavik.sharing;

import com.fasterxml.jackson.core.JsonParseException;

import java.io.IOException;

/**
 * Severity for log events.
 */
public enum DevEventSeverity {

    /**
     * Wire tag is the lower-case constant name, e.g. DEV_WARNING becomes "dev_warning".
     */
    DEV_DEBUG,

    DEV_INFO,

    DEV_WARNING,

    DEV_ERROR,

    /**
     * Placeholder for other severity.
     */
    OTHER;

    public static class Serializer extends valsavik.g6.f<DevEventSeverity> {

        public static final Serializer INSTANCE = new Serializer();

        @Override
        public void l(DevEventSeverity value, valsavik.a8.e g) throws IOException {
            // Order of cases has no effect on output; each constant writes exactly one tag.
            switch (value) {
                case DEV_DEBUG: {
                    g.x1("dev_debug");
                    break;
                }
                case DEV_INFO: {
                    g.x1("dev_info");
                    break;
                }
                case DEV_WARNING: {
                    g.x1("dev_warning");
                    break;
                }
                case DEV_ERROR: {
                    g.x1("dev_error");
                    break;
                }
                case OTHER: {
                    g.x1("other");
                    break;
                }
            }
        }

        @Override
        public DevEventSeverity a(valsavik.a8.g p) {
            try {
                boolean collapsed;
                String tag;
                // Accepts both the bare-string form and the object form carrying a .tag field.
                if (p.s() == valsavik.a8.i.VALUE_STRING) {
                    collapsed = true;
                    tag = valsavik.g6.c.i(p);
                    p.o0();
                } else {
                    collapsed = false;
                    valsavik.g6.c.h(p);
                    tag = valsavik.g6.a.r(p);
                }
                // Only a missing tag is an error; an unknown one becomes OTHER below.
                if (tag == null) {
                    throw new JsonParseException(p, "Required field missing: .tag");
                }
                DevEventSeverity value;
                if ("dev_debug".equals(tag)) {
                    value = DevEventSeverity.DEV_DEBUG;
                } else if ("dev_info".equals(tag)) {
                    value = DevEventSeverity.DEV_INFO;
                } else if ("dev_warning".equals(tag)) {
                    value = DevEventSeverity.DEV_WARNING;
                } else if ("dev_error".equals(tag)) {
                    value = DevEventSeverity.DEV_ERROR;
                } else {
                    // Any unrecognised tag, including a newer severity, decodes as OTHER, so OTHER
                    // cannot be told apart from a new value.
                    value = DevEventSeverity.OTHER;
                }
                // The object form must have its remaining fields skipped and its end consumed
                // before returning.
                if (!collapsed) {
                    valsavik.g6.c.o(p);
                    valsavik.g6.c.e(p);
                }
                return value;
            } catch (Throwable t) {
                throw sneakyThrow(t);
            }
        }

        /**
         * Rethrows a checked exception without declaring it.
         */
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
