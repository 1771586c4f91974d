package valsavik.sharing;

import com.fasterxml.jackson.core.JsonParseException;

import java.io.IOException;

/**
 * Closed set of account sources; OTHER catches any value this client does not know.
 */
public enum AccountSource {
    DROPBOXER,
    TEAM,
    PAID,
    PAIRED_ACCOUNT,
    FREEMIUM_TRIAL,
    FREE,
    OTHER;

    public static class AccountSourceSerializer extends valsavik.g6.f<AccountSource> {
        public static final AccountSource.AccountSourceSerializer INSTANCE = new AccountSource.AccountSourceSerializer();

        public AccountSourceSerializer() {
        }

        @Override
        public void l(AccountSource value, valsavik.a8.e g) throws IOException {
            // Each constant is written as its lowercase wire name; the parser reads these names
            // back to the same constants.
            switch(value) {
            case OTHER:
                g.x1("other");
                break;
            case DROPBOXER:
                g.x1("dropboxer");
                break;
            case TEAM:
                g.x1("team");
                break;
            case PAID:
                g.x1("paid");
                break;
            case PAIRED_ACCOUNT:
                g.x1("paired_account");
                break;
            case FREEMIUM_TRIAL:
                g.x1("freemium_trial");
                break;
            case FREE:
                g.x1("free");
                break;
            default:
                g.x1("other");
            }

        }

        @Override
        public AccountSource a(valsavik.a8.g p) {
            try {
                String tag;
                boolean collapsed;
                AccountSource source;
                // The tag can come as a bare string or inside an object; only the object form has
                // a closing brace to consume.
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
                    if ("dropboxer".equals(tag)) {
                        source = AccountSource.DROPBOXER;
                    } else if ("team".equals(tag)) {
                        source = AccountSource.TEAM;
                    } else if ("paid".equals(tag)) {
                        source = AccountSource.PAID;
                    } else if ("paired_account".equals(tag)) {
                        source = AccountSource.PAIRED_ACCOUNT;
                    } else if ("freemium_trial".equals(tag)) {
                        source = AccountSource.FREEMIUM_TRIAL;
                    } else if ("free".equals(tag)) {
                        source = AccountSource.FREE;
                    } else {
                        // Unknown tags fall back to OTHER rather than raising an error.
                        source = AccountSource.OTHER;
                    }

                    // Skips any extra fields and consumes the end of the object so that the next
                    // read begins at the right token.
                    if (!collapsed) {
                        valsavik.g6.c.o(p);
                        valsavik.g6.c.e(p);
                    }

                    return source;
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
