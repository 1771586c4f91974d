package valsavik.sharing;

import com.fasterxml.jackson.core.JsonParseException;

import java.io.IOException;

/**
 * PIN actions. OTHER absorbs any tag that is not listed here.
 */
public enum PinAction {
    ENROLL_DEVICE,
    RESET_PIN,
    DESKTOP_MIGRATION, OTHER;

    static public class PinActionSerializer extends valsavik.g6.f<PinAction> {

        public static final PinActionSerializer INSTANCE = new PinActionSerializer();

        @Override
        public PinAction a(valsavik.a8.g p) {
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
                // A missing tag fails, while an unrecognised one becomes OTHER.
                if (tag == null) {
                    throw new JsonParseException(p, "Required field missing: .tag");
                }
                PinAction value;
                if ("enroll_device".equals(tag)) {
                    value = PinAction.ENROLL_DEVICE;
                } else if ("reset_pin".equals(tag)) {
                    value = PinAction.RESET_PIN;
                } else if ("desktop_migration".equals(tag)) {
                    value = PinAction.DESKTOP_MIGRATION;
                } else {
                    value = PinAction.OTHER;
                }
                // For the object form, extra fields are skipped and then the closing brace is
                // consumed.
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
        public void l(PinAction value, valsavik.a8.e g)
            throws IOException {
            switch (value) {
                case ENROLL_DEVICE:
                    g.x1("enroll_device");
                    break;
                case RESET_PIN:
                    g.x1("reset_pin");
                    break;
                case DESKTOP_MIGRATION:
                    g.x1("desktop_migration");
                    break;
                // OTHER, and any constant without its own case, is serialised as "other".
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
