/*
 * Describes a device as four required strings, two flags and an optional UserState, and converts
 * it to and from a JSON object with snake_case field names. The constructor is the one gate for
 * the non-null rule. The Builder and the no-argument constructor both start from empty strings and
 * false, and the Builder's setters turn null into those defaults. Serializer.deserialize reads
 * fields into the same defaults and builds through the constructor. Serializer.serialize writes
 * every field except app_state, which it writes only when non-null.
 */
package app.alrero;

import com.fasterxml.jackson.core.JsonParseException;

import java.io.IOException;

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
     * Checks and assigns one field at a time, so the first null among deviceId, sysModel,
     * lastSysVersion and locale, in that order, is the one named in the IllegalArgumentException.
     * appState may be null.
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
        this.appState = appState;
    }

    public static DeviceInfo.Builder builder() {
        return new DeviceInfo.Builder();
    }

    /**
     * Gives the same values as builder().build() with no setters called.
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
        return DeviceInfo.Serializer.INSTANCE.serialize((DeviceInfo)this, true);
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
            // deviceId, sysModel, lastSysVersion and locale are never null after construction, so
            // they are compared without null checks; only appState needs one. Comparing getClass
            // means an instance of a subclass is never equal to a DeviceInfo.
            return ((this.deviceId == other.deviceId) || (this.deviceId.equals(other.deviceId))) && ((this.sysModel == other.sysModel) || (this.sysModel.equals(other.sysModel))) && ((this.lastSysVersion == other.lastSysVersion) || (this.lastSysVersion.equals(other.lastSysVersion))) && ((this.locale == other.locale) || (this.locale.equals(other.locale))) && (this.alpha == other.alpha) && (this.beta == other.beta) && ((this.appState == other.appState) || ((this.appState != null) && (this.appState.equals(other.appState))));
        }

        return false;
    }

    @Override
    public int hashCode() {
        // The two booleans are boxed into the array, so flipping alpha or beta changes the hash,
        // consistent with equals.
        return java.util.Arrays.hashCode(new java.lang.Object[] {this.deviceId, this.sysModel, this.lastSysVersion, this.locale, this.alpha, this.beta, this.appState});
    }

    @Override
    public String toString() {
        return DeviceInfo.Serializer.INSTANCE.serialize((DeviceInfo)this, false);
    }

    /**
     * The public mutable fields can be assigned directly, which skips the setters' null-to-default
     * mapping. A null string left in one of the four string fields makes build throw.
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
         * Each call makes a new instance from the current field values, so one builder can be
         * changed and built again.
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
         * A null Boolean resets the flag to false instead of throwing: setAlpha(true) followed by
         * setAlpha(null) leaves alpha false.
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
         * A null string stores "", so a field set through this setter never makes build fail.
         * setLastSysVersion, setLocale and setSysModel work the same way.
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

    public static class Serializer extends com.dropbox.core.stone.StructSerializer<DeviceInfo> {
        public static final DeviceInfo.Serializer INSTANCE = new DeviceInfo.Serializer();

        @Override
        public DeviceInfo deserialize(com.fasterxml.jackson.core.JsonParser p, boolean collapsed) {
            DeviceInfo r;
            try {
                String tag = null;
                // When collapsed, the caller has already read the opening brace and any tag;
                // otherwise both are read here.
                if (!collapsed) {
                    com.dropbox.core.stone.StoneSerializer.expectStartObject(p);
                    tag = com.dropbox.core.stone.CompositeSerializer.readTag(p);
                }

                // DeviceInfo has no subtypes, so any tag present is rejected.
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

                // The locals start at constructor-safe defaults, so an object missing any of these
                // fields, even {}, still yields an instance with empty strings, false and no
                // appState.
                while (p.currentToken() == com.fasterxml.jackson.core.JsonToken.FIELD_NAME) {
                    String field = p.currentName();
                    // Moves from the field name onto its value, so each value reader, and
                    // skipValue, starts at the value token.
                    p.nextToken();

                    if ("device_id".equals(field)) {
                        deviceId = com.dropbox.core.stone.StoneSerializers.string().deserialize(p);
                    } else if ("sys_model".equals(field)) {
                        sysModel = com.dropbox.core.stone.StoneSerializers.string().deserialize(p);
                    } else if ("last_sys_version".equals(field)) {
                        lastSysVersion = com.dropbox.core.stone.StoneSerializers.string().deserialize(p);
                    } else if ("locale".equals(field)) {
                        locale = com.dropbox.core.stone.StoneSerializers.string().deserialize(p);
                    } else if ("alpha".equals(field)) {
                        alpha = com.dropbox.core.stone.StoneSerializers.boolean_().deserialize(p).booleanValue();
                    } else if ("beta".equals(field)) {
                        beta = com.dropbox.core.stone.StoneSerializers.boolean_().deserialize(p).booleanValue();
                    } else if ("app_state".equals(field)) {
                        // A JSON null and a missing app_state both leave appState null.
                        appState = com.dropbox.core.stone.StoneSerializers.nullableStruct(UserState.UserStateSerializer.serializer).deserialize(p);
                    } else {
                        // Unknown field names are skipped whole, nested values included. A
                        // repeated known field keeps its last value.
                        com.dropbox.core.stone.StoneSerializer.skipValue(p);
                    }
                }

                // Built before the closing brace is checked, so constructor failures surface first
                // and reach the caller unchanged through rethrow.
                r = new DeviceInfo(deviceId, sysModel, lastSysVersion, locale, alpha, beta, appState);

                if (!collapsed) {
                    com.dropbox.core.stone.StoneSerializer.expectEndObject(p);
                }
                // Logs the built object with its JSON from toJson, which runs the serializer
                // again.
                com.dropbox.core.stone.StoneDeserializerLogger.log(r, r.toJson());
            } catch (Throwable t) { throw rethrow(t); }

            return r;
        }

        @Override
        public void serialize(DeviceInfo value, com.fasterxml.jackson.core.JsonGenerator dump, boolean collapsed) throws IOException {
            if (!collapsed) {
                dump.writeStartObject();
            }

            // The four strings and two flags are written unconditionally, in declaration order, so
            // the output always has these six fields.
            if (true) {
                dump.writeFieldName("device_id");
                com.dropbox.core.stone.StoneSerializers.string().serialize(value.deviceId, dump);
            }

            if (true) {
                dump.writeFieldName("sys_model");
                com.dropbox.core.stone.StoneSerializers.string().serialize(value.sysModel, dump);
            }

            if (true) {
                dump.writeFieldName("last_sys_version");
                com.dropbox.core.stone.StoneSerializers.string().serialize(value.lastSysVersion, dump);
            }

            if (true) {
                dump.writeFieldName("locale");
                com.dropbox.core.stone.StoneSerializers.string().serialize(value.locale, dump);
            }

            if (true) {
                dump.writeFieldName("alpha");
                com.dropbox.core.stone.StoneSerializers.boolean_().serialize(value.alpha, dump);
            }

            if (true) {
                dump.writeFieldName("beta");
                com.dropbox.core.stone.StoneSerializers.boolean_().serialize(value.beta, dump);
            }

            // Leaving out a null appState means a round trip through deserialize restores it as
            // null.
            if (value.appState != null) {
                dump.writeFieldName("app_state");
                com.dropbox.core.stone.StoneSerializers.nullableStruct(UserState.UserStateSerializer.serializer).serialize(value.appState, dump);
            }

            if (!collapsed) {
                dump.writeEndObject();
            }
        }

        // Rethrows a checked exception without declaring it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // The unchecked cast is erased, so the original Throwable, checked or not, is thrown
            // unchanged.
            throw (T) thrown;
        }
    }
}
