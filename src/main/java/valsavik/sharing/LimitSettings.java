package valsavik.sharing;

import com.fasterxml.jackson.core.JsonParseException;

import java.io.IOException;
import java.util.Arrays;

/**
 * Holds three required fields; the constructor rejects null for each, so every instance has all
 * three set.
 */
public class LimitSettings {
    public final UsageLimit deviceLimit;
    public final UsageLimit passwordLimit;
    public final AccountSource source;

    public LimitSettings(UsageLimit deviceLimit, UsageLimit passwordLimit, AccountSource source) {
        if (deviceLimit == null) {
            throw new IllegalArgumentException("Required value for 'deviceLimit' is null");
        } else {
            this.deviceLimit = deviceLimit;
            if (passwordLimit == null) {
                throw new IllegalArgumentException("Required value for 'passwordLimit' is null");
            } else {
                this.passwordLimit = passwordLimit;
                if (source == null) {
                    throw new IllegalArgumentException("Required value for 'source' is null");
                } else {
                    this.source = source;
                }
            }
        }
    }

    public UsageLimit getDeviceLimit() {
        return this.deviceLimit;
    }

    public UsageLimit getPasswordLimit() {
        return this.passwordLimit;
    }

    public String toJson() {
        return LimitSettings.LimitSettingsSerializer.INSTANCE.k(this, true);
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (obj == null) {
            return false;
        } else if (obj.getClass().equals(this.getClass())) {
            LimitSettings other = (LimitSettings)obj;
            // Field-by-field equality; the null checks in the constructor make the direct equals
            // calls safe.
            return (this.deviceLimit == other.deviceLimit || this.deviceLimit.equals(other.deviceLimit)) && (this.passwordLimit == other.passwordLimit || this.passwordLimit.equals(other.passwordLimit)) && (this.source == other.source || this.source.equals(other.source));
        } else {
            return false;
        }
    }

    public int hashCode() {
        return Arrays.hashCode(new Object[]{this.deviceLimit, this.passwordLimit, this.source});
    }

    public String toString() {
        return LimitSettings.LimitSettingsSerializer.INSTANCE.k(this, false);
    }

    public static class LimitSettingsSerializer extends valsavik.g6.e<LimitSettings> {
        public static final LimitSettings.LimitSettingsSerializer INSTANCE = new LimitSettings.LimitSettingsSerializer();

        public LimitSettingsSerializer() {
        }

        @Override
        public void u(LimitSettings value, valsavik.a8.e g, boolean collapsed) throws IOException {
            // When collapsed, the caller has already opened the enclosing object, so only the
            // fields are written here.
            if (!collapsed) {
                g.t1();
            }

            g.H("device_limit");
            UsageLimit.UsageLimitSerializer.INSTANCE.l(value.deviceLimit, g);
            g.H("password_limit");
            UsageLimit.UsageLimitSerializer.INSTANCE.l(value.passwordLimit, g);
            g.H("source");
            AccountSource.AccountSourceSerializer.INSTANCE.l(value.source, g);
            if (!collapsed) {
                g.E();
            }

        }

        @Override
        public LimitSettings t(valsavik.a8.g p, boolean collapsed) {
            try {
                String tag = null;
                // A .tag is read only in the uncollapsed form; any tag found there means a subtype
                // this struct does not support.
                if (!collapsed) {
                    valsavik.g6.c.h(p);
                    tag = valsavik.g6.a.r(p);
                }

                if (tag != null) {
                    throw new JsonParseException(p, "No subtype found that matches tag: \"" + tag + "\"");
                } else {
                    UsageLimit deviceLimit = null;
                    UsageLimit passwordLimit = null;
                    AccountSource source = null;

                    // Reads fields in any order; a field that repeats keeps its last value, and
                    // unknown fields are skipped so added server fields do not break parsing.
                    while(p.s() == valsavik.a8.i.FIELD_NAME) {
                        String field = p.r();
                        p.o0();
                        if ("device_limit".equals(field)) {
                            deviceLimit = UsageLimit.UsageLimitSerializer.INSTANCE.a(p);
                        } else if ("password_limit".equals(field)) {
                            passwordLimit = UsageLimit.UsageLimitSerializer.INSTANCE.a(p);
                        } else if ("source".equals(field)) {
                            source = AccountSource.AccountSourceSerializer.INSTANCE.a(p);
                        } else {
                            valsavik.g6.c.p(p);
                        }
                    }

                    // Reports the first required field that is missing, checked in declaration
                    // order.
                    if (deviceLimit == null) {
                        throw new JsonParseException(p, "Required field \"device_limit\" missing.");
                    } else if (passwordLimit == null) {
                        throw new JsonParseException(p, "Required field \"password_limit\" missing.");
                    } else if (source == null) {
                        throw new JsonParseException(p, "Required field \"source\" missing.");
                    } else {
                        // Building the object runs the constructor checks a second time, as a
                        // backstop after the missing-field checks.
                        LimitSettings value = new LimitSettings(deviceLimit, passwordLimit, source);
                        if (!collapsed) {
                            valsavik.g6.c.e(p);
                        }

                        // Passes the new object together with its JSON form to a helper after
                        // parsing.
                        valsavik.g6.b.a(value, value.toJson());
                        return value;
                    }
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
