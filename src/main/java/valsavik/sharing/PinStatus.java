package valsavik.sharing;

import com.fasterxml.jackson.core.JsonParseException;

import java.io.IOException;

/**
 * PIN states. OTHER stands for any tag this client does not know.
 */
public enum PinStatus {
    NOT_ENROLLED,
    NOT_VERIFIED, OTHER;

    static public class PinStatusSerializer extends valsavik.g6.f<PinStatus> {

        public static final PinStatusSerializer INSTANCE = new PinStatusSerializer();

        @Override
        public PinStatus a(valsavik.a8.g p) {
            try {
                String tag;
                boolean collapsed;
                if (p.s() == valsavik.a8.i.VALUE_STRING) {
                    tag = valsavik.g6.c.i(p);
                    p.o0();
                    collapsed = true;
                } else {
                    valsavik.g6.c.h(p);
                    tag = valsavik.g6.a.r(p);
                    collapsed = false;
                }
                // Only a missing tag in the object form fails.
                if (tag == null) {
                    throw new JsonParseException(p, "Required field missing: .tag");
                }
                PinStatus value;
                if ("not_enrolled".equals(tag)) {
                    value = PinStatus.NOT_ENROLLED;
                } else if ("not_verified".equals(tag)) {
                    value = PinStatus.NOT_VERIFIED;
                } else {
                    value = PinStatus.OTHER;
                }
                // For the object form, remaining fields are skipped before the object is closed.
                if (!collapsed) {
                    valsavik.g6.c.o(p);
                    valsavik.g6.c.e(p);
                }
                return value;
            } catch (Throwable t) {
                throw rethrow(t);
            }
        }

        @Override
        public void l(PinStatus value, valsavik.a8.e g)
            throws IOException {
            switch (value) {
                case NOT_ENROLLED:
                    g.x1("not_enrolled");
                    break;
                case NOT_VERIFIED:
                    g.x1("not_verified");
                    break;
                // OTHER is always written as "other", so an unknown tag read earlier is not kept.
                default:
                    g.x1("other");
                    break;
            }
        }

        // Throws a checked exception without declaring it.
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
