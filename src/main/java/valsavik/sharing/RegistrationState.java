package valsavik.sharing;

import com.fasterxml.jackson.core.JsonParseException;

import java.io.IOException;

/**
 * Registration states; OTHER absorbs any state name this client does not recognise.
 */
public enum RegistrationState {
    UNKNOWN,
    ENROLL_REQUESTED,
    KEY_TRANSFERRED,
    OTHER;

    public static class RegistrationStateSerializer extends valsavik.g6.f<RegistrationState> {
        public static final RegistrationState.RegistrationStateSerializer INSTANCE = new RegistrationState.RegistrationStateSerializer();

        public RegistrationStateSerializer() {
        }

        @Override
        public void l(RegistrationState value, valsavik.a8.e g) throws IOException {
            // The wire names are lowercase; they must match the strings the parser below checks
            // for.
            switch(value) {
            case OTHER:
                g.x1("other");
                break;
            case UNKNOWN:
                g.x1("unknown");
                break;
            case ENROLL_REQUESTED:
                g.x1("enroll_requested");
                break;
            case KEY_TRANSFERRED:
                g.x1("key_transferred");
                break;
            default:
                g.x1("other");
            }

        }

        @Override
        public RegistrationState a(valsavik.a8.g p) {
            try {
                String tag;
                boolean collapsed;
                RegistrationState state;
                // A bare string is the short form; an object needs its .tag read and, later, its
                // end consumed.
                if (p.s() == valsavik.a8.i.VALUE_STRING) {
                    collapsed = true;
                    tag = valsavik.g6.c.i(p);
                    p.o0();
                } else {
                    collapsed = false;
                    valsavik.g6.c.h(p);
                    tag = valsavik.g6.a.r(p);
                }

                if (tag == null) {
                    throw new JsonParseException(p, "Required field missing: .tag");
                } else {
                    if ("unknown".equals(tag)) {
                        state = RegistrationState.UNKNOWN;
                    } else if ("enroll_requested".equals(tag)) {
                        state = RegistrationState.ENROLL_REQUESTED;
                    } else if ("key_transferred".equals(tag)) {
                        state = RegistrationState.KEY_TRANSFERRED;
                    } else {
                        // Unrecognised tags become OTHER, so unknown server states do not cause a
                        // parse failure.
                        state = RegistrationState.OTHER;
                    }

                    // Only the object form has trailing fields and a closing token to consume.
                    if (!collapsed) {
                        valsavik.g6.c.o(p);
                        valsavik.g6.c.e(p);
                    }

                    return state;
                }
            } catch (Throwable undeclared) {
                throw rethrow(undeclared);
            }
        }

        // Rethrows a checked exception without declaring it.
        private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
            throw (E) thrown;
        }
    }
}
