package valsavik.sharing;

import com.fasterxml.jackson.core.JsonParseException;

import java.io.IOException;

/**
 * Error kinds for the email campaign endpoint; any tag not recognised maps to OTHER.
 */
public enum HostErrorKind {

    INVALID_HOST_ENT,

    OTHER;

    public static class Serializer extends valsavik.g6.f<HostErrorKind> {

        public static final Serializer INSTANCE = new Serializer();

        @Override
        public void l(HostErrorKind value, valsavik.a8.e g) throws IOException {
            // Each constant is written as a bare string tag with no enclosing object.
            switch (value) {
                case INVALID_HOST_ENT: {
                    g.x1("invalid_host_ent");
                    break;
                }
                case OTHER: {
                    g.x1("other");
                    break;
                }
            }
        }

        @Override
        public HostErrorKind a(valsavik.a8.g p) {
            try {
                boolean collapsed;
                String tag;
                // Accepts both a bare string tag and an object carrying a .tag field.
                if (p.s() == valsavik.a8.i.VALUE_STRING) {
                    collapsed = true;
                    tag = valsavik.g6.c.i(p);
                    // Only the string form needs an explicit advance; the object form is closed by
                    // the calls below.
                    p.o0();
                } else {
                    collapsed = false;
                    valsavik.g6.c.h(p);
                    tag = valsavik.g6.a.r(p);
                }
                if (tag == null) {
                    throw new JsonParseException(p, "Required field missing: .tag");
                }
                HostErrorKind value;
                if ("invalid_host_ent".equals(tag)) {
                    value = HostErrorKind.INVALID_HOST_ENT;
                } else {
                    // Unknown tags fall back to OTHER, so a new server-side kind does not fail
                    // parsing.
                    value = HostErrorKind.OTHER;
                }
                if (!collapsed) {
                    // Skips any remaining fields before consuming the end of the object.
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
