package app.alrero;

import com.fasterxml.jackson.core.JsonParseException;

import java.io.IOException;

/**
 * The four strings are required and non-null; the flags default to false; appState is optional and
 * may be null.
 */
public class DeviceInfo {

    /**
     * {Device ID}
     */
    public final String deviceId;

    /**
     * {System Model}
     */
    public final String sysModel;

    /**
     * {Last System Version}
     */
    public final String lastSysVersion;

    /**
     * {Locale}
     */
    public final String locale;

    /**
     * {Is Alpha}
     */
    public final boolean alpha;

    /**
     * {Is Beta}
     */
    public final boolean beta;

    /**
     * {App State}
     */
    public final UserState appState;

    /**
     * Each string is checked just before it is assigned, so the first null argument found ends
     * construction.
     */
    public DeviceInfo(String deviceId,
                      String sysModel,
                      String lastSysVersion,
                      String locale,
                      boolean alpha,
                      boolean beta,
                      UserState appState) {
        if (deviceId == null) {
            throw new IllegalArgumentException("Required value for 'deviceId' is null");
        }
        this.deviceId = deviceId;
        if (sysModel == null) {
            throw new IllegalArgumentException("Required value for 'sysModel' is null");
        }
        this.sysModel = sysModel;
        if (lastSysVersion == null) {
            throw new IllegalArgumentException("Required value for 'lastSysVersion' is null");
        }
        this.lastSysVersion = lastSysVersion;
        if (locale == null) {
            throw new IllegalArgumentException("Required value for 'locale' is null");
        }
        this.locale = locale;
        this.alpha = alpha;
        this.beta = beta;
        // appState is the only reference field allowed to be null.
        this.appState = appState;
    }

    public static DeviceInfo.Builder builder() {
        return new DeviceInfo.Builder();
    }

    /**
     * The defaults here are the same as those in Builder and in the deserializer, so a missing
     * field reads back as the default.
     */
    public DeviceInfo() {
        this("",
            "",
            "",
            "",
            false,
            false,
            null);
    }

    public String toJson() {
        return DeviceInfo.Serializer.INSTANCE.k((DeviceInfo)this, true);
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (obj.getClass().equals(this.getClass())) {
            DeviceInfo other = (DeviceInfo) obj;
            // Strings are compared without a null check because the constructor forbids null;
            // appState does check for null.
            return ((this.deviceId == other.deviceId) || (this.deviceId.equals(other.deviceId))) && ((this.sysModel == other.sysModel) || (this.sysModel.equals(other.sysModel))) && ((this.lastSysVersion == other.lastSysVersion) || (this.lastSysVersion.equals(other.lastSysVersion))) && ((this.locale == other.locale) || (this.locale.equals(other.locale))) && (this.alpha == other.alpha) && (this.beta == other.beta) && ((this.appState == other.appState) || ((this.appState != null) && (this.appState.equals(other.appState))));
        }

        return false;
    }

    @Override
    public int hashCode() {
        // alpha and beta are boxed into the array, so hashing follows Boolean.hashCode.
        return java.util.Arrays.hashCode(new java.lang.Object[] {this.deviceId, this.sysModel, this.lastSysVersion, this.locale, this.alpha, this.beta, this.appState});
    }

    @Override
    public String toString() {
        return DeviceInfo.Serializer.INSTANCE.k((DeviceInfo)this, false);
    }

    /**
     * Its fields are public and mutable; build() may be called many times and yields a new
     * instance each time.
     */
    public static class Builder {

        /**
         * {Device ID}
         */
        public String deviceId;

        /**
         * {System Model}
         */
        public String sysModel;

        /**
         * {Last System Version}
         */
        public String lastSysVersion;

        /**
         * {Locale}
         */
        public String locale;

        /**
         * {Is Alpha}
         */
        public boolean alpha;

        /**
         * {Is Beta}
         */
        public boolean beta;

        /**
         * {App State}
         */
        public UserState appState;

        /**
         * The string defaults are empty, not null, so build() on a fresh builder passes the
         * constructor checks.
         */
        public Builder() {
            this.deviceId = "";
            this.sysModel = "";
            this.lastSysVersion = "";
            this.locale = "";
            this.alpha = false;
            this.beta = false;
            this.appState = null;
        }

        /**
         * A null string put directly into a public field will make this call throw
         * IllegalArgumentException.
         */
        public DeviceInfo build() {
            return new DeviceInfo(this.deviceId,
                                       this.sysModel,
                                       this.lastSysVersion,
                                       this.locale,
                                       this.alpha,
                                       this.beta,
                                       this.appState);
        }

        /**
         * A null value resets the flag to false instead of leaving the earlier value in place.
         */
        public Builder setAlpha(Boolean value) {
            if (value != null) {
                this.alpha = value.booleanValue();
            } else {
                this.alpha = false;
            }
            return this;
        }

        public Builder setBeta(Boolean value) {
            if (value != null) {
                this.beta = value.booleanValue();
            } else {
                this.beta = false;
            }
            return this;
        }

        /**
         * A null value becomes an empty string, so the setters can never set up a failing build().
         */
        public Builder setDeviceId(String value) {
            if (value != null) {
                this.deviceId = value;
            } else {
                this.deviceId = "";
            }
            return this;
        }

        public Builder setLastSysVersion(String value) {
            if (value != null) {
                this.lastSysVersion = value;
            } else {
                this.lastSysVersion = "";
            }
            return this;
        }

        public Builder setLocale(String value) {
            if (value != null) {
                this.locale = value;
            } else {
                this.locale = "";
            }
            return this;
        }

        public Builder setSysModel(String value) {
            if (value != null) {
                this.sysModel = value;
            } else {
                this.sysModel = "";
            }
            return this;
        }
    }

    public static class Serializer extends valsavik.g6.e<DeviceInfo> {
        public static final DeviceInfo.Serializer INSTANCE = new DeviceInfo.Serializer();

        @Override
        public DeviceInfo t(valsavik.a8.g p, boolean collapsed) {
            DeviceInfo r;
            try {
                String tag = null;
                if (!collapsed) {
                    valsavik.g6.c.h(p);
                    tag = valsavik.g6.a.r(p);
                }

                if (tag != null) {
                    throw new JsonParseException(p, "No subtype found that matches tag: \"" + tag + "\"");
                }

                /* default */ String deviceId = "";

                /* default */ String sysModel = "";

                /* default */ String lastSysVersion = "";

                /* default */ String locale = "";

                /* default */ boolean alpha = false;

                /* default */ boolean beta = false;

                /* default */ UserState appState = null;

                while (p.s() == valsavik.a8.i.FIELD_NAME) {
                    String field = p.r();
                    p.o0();

                    if ("device_id".equals(field)) {
                        deviceId = valsavik.g6.d.j().a(p);
                    } else if ("sys_model".equals(field)) {
                        sysModel = valsavik.g6.d.j().a(p);
                    } else if ("last_sys_version".equals(field)) {
                        lastSysVersion = valsavik.g6.d.j().a(p);
                    } else if ("locale".equals(field)) {
                        locale = valsavik.g6.d.j().a(p);
                    } else if ("alpha".equals(field)) {
                        // A null boolean in the input would fail here when it is unboxed.
                        alpha = valsavik.g6.d.a().a(p).booleanValue();
                    } else if ("beta".equals(field)) {
                        beta = valsavik.g6.d.a().a(p).booleanValue();
                    } else if ("app_state".equals(field)) {
                        // app_state is read through a nullable wrapper, so an explicit JSON null
                        // gives appState null.
                        appState = valsavik.g6.d.i(UserState.Serializer.INSTANCE).a(p);
                    } else {
                        valsavik.g6.c.p(p);
                    }
                }

                r = new DeviceInfo(deviceId, sysModel, lastSysVersion, locale, alpha, beta, appState);

                if (!collapsed) {
                    valsavik.g6.c.e(p);
                }
                valsavik.g6.b.a(r, r.toJson());
            } catch (Throwable t) { throw rethrow(t); }

            return r;
        }

        @Override
        public void u(DeviceInfo value, valsavik.a8.e dump, boolean collapsed) throws IOException {
            if (!collapsed) {
                dump.t1();
            }

            if (true) {
                dump.H("device_id");
                valsavik.g6.d.j().l(value.deviceId, dump);
            }

            if (true) {
                dump.H("sys_model");
                valsavik.g6.d.j().l(value.sysModel, dump);
            }

            if (true) {
                dump.H("last_sys_version");
                valsavik.g6.d.j().l(value.lastSysVersion, dump);
            }

            if (true) {
                dump.H("locale");
                valsavik.g6.d.j().l(value.locale, dump);
            }

            if (true) {
                dump.H("alpha");
                valsavik.g6.d.a().l(value.alpha, dump);
            }

            if (true) {
                dump.H("beta");
                valsavik.g6.d.a().l(value.beta, dump);
            }

            // appState is written only when it is present; every other field is always emitted.
            if (value.appState != null) {
                dump.H("app_state");
                valsavik.g6.d.i(UserState.Serializer.INSTANCE).l(value.appState, dump);
            }

            if (!collapsed) {
                dump.E();
            }
        }

        // Rethrows a checked exception without declaring it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
