/*
 * Holds one device's registration record as an immutable value of four required fields, and
 * converts it to and from JSON through the nested Stone struct serializer. The constructor is the
 * one validation point, and both direct construction and deserialization go through it. So every
 * instance has a UUID-shaped deviceId, a platform from a fixed lowercase list, and a non-null
 * state and name. The serializer hands the registration_state field to RegistrationState's
 * serializer; toJson and toString render through the same serializer, and equals and hashCode
 * cover all four fields.
 */
package valsavik.sharing;

import com.fasterxml.jackson.core.JsonParseException;

import java.io.IOException;
import java.util.Arrays;
import java.util.regex.Pattern;

public class DeviceRegistration {
    public final String deviceId;
    public final String platform;
    public final RegistrationState registrationState;
    public final String deviceName;

    /**
     * Checks run in parameter order and stop at the first failure. deviceId must be five
     * hyphen-separated hex groups of 8-4-4-4-12 digits in either case, e.g.
     * "0a1B2c3d-0000-1111-aaaa-0123456789ab"; Pattern.matches requires the whole string to match,
     * so surrounding spaces fail. platform must equal one of the eight listed words exactly, so
     * "Windows" is rejected.
     */
    public DeviceRegistration(String deviceId, String platform, RegistrationState registrationState, String deviceName) {
        if (deviceId == null) {
            throw new IllegalArgumentException("Required value for 'deviceId' is null");
        } else if (!Pattern.matches("[a-fA-F0-9]{8}(-[a-fA-F0-9]{4}){3}-[a-fA-F0-9]{12}", deviceId)) {
            throw new IllegalArgumentException("String 'deviceId' does not match pattern");
        } else {
            this.deviceId = deviceId;
            if (platform == null) {
                throw new IllegalArgumentException("Required value for 'platform' is null");
            } else if (!Pattern.matches("windows|mac|ios|android|chrome|edge|firefox|safari", platform)) {
                throw new IllegalArgumentException("String 'platform' does not match pattern");
            } else {
                this.platform = platform;
                if (registrationState == null) {
                    throw new IllegalArgumentException("Required value for 'registrationState' is null");
                } else {
                    this.registrationState = registrationState;
                    if (deviceName == null) {
                        throw new IllegalArgumentException("Required value for 'deviceName' is null");
                    } else {
                        this.deviceName = deviceName;
                    }
                }
            }
        }
    }

    /**
     * Passes true to the Stone serializer's serialize(value, pretty) overload, giving indented
     * JSON, while toString passes false for compact output.
     */
    public String toJson() {
        return DeviceRegistration.DeviceRegistrationSerializer.INSTANCE.serialize(this, true);
    }

    /**
     * Requires the exact same runtime class, not just a subtype. Fields are never null after
     * construction, so the equals calls always have a receiver; the == checks are shortcuts for
     * shared references.
     */
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (obj == null) {
            return false;
        } else if (obj.getClass().equals(this.getClass())) {
            DeviceRegistration other = (DeviceRegistration)obj;
            return (this.deviceId == other.deviceId || this.deviceId.equals(other.deviceId)) && (this.platform == other.platform || this.platform.equals(other.platform)) && (this.registrationState == other.registrationState || this.registrationState.equals(other.registrationState)) && (this.deviceName == other.deviceName || this.deviceName.equals(other.deviceName));
        } else {
            return false;
        }
    }

    public int hashCode() {
        return Arrays.hashCode(new Object[]{this.deviceId, this.platform, this.registrationState, this.deviceName});
    }

    public String toString() {
        return DeviceRegistration.DeviceRegistrationSerializer.INSTANCE.serialize(this, false);
    }

    public static class DeviceRegistrationSerializer extends com.dropbox.core.stone.StructSerializer<DeviceRegistration> {
        public static final DeviceRegistration.DeviceRegistrationSerializer INSTANCE = new DeviceRegistration.DeviceRegistrationSerializer();

        public DeviceRegistrationSerializer() {
        }

        /**
         * When collapsed is true, the caller has already opened the enclosing JSON object, and
         * these four fields are written into it without braces of their own.
         */
        @Override
        public void serialize(DeviceRegistration value, com.fasterxml.jackson.core.JsonGenerator g, boolean collapsed) throws IOException {
            if (!collapsed) {
                g.writeStartObject();
            }

            g.writeFieldName("device_id");
            com.dropbox.core.stone.StoneSerializers.string().serialize(value.deviceId, g);
            g.writeFieldName("platform");
            com.dropbox.core.stone.StoneSerializers.string().serialize(value.platform, g);
            g.writeFieldName("registration_state");
            RegistrationState.RegistrationStateSerializer.INSTANCE.serialize(value.registrationState, g);
            g.writeFieldName("device_name");
            com.dropbox.core.stone.StoneSerializers.string().serialize(value.deviceName, g);
            if (!collapsed) {
                g.writeEndObject();
            }

        }

        /**
         * In object form, a .tag field, if present, is read first, and since this struct has no
         * subtypes any tag is an error. In collapsed form the caller is already positioned at the
         * first field name.
         */
        @Override
        public DeviceRegistration deserialize(com.fasterxml.jackson.core.JsonParser p, boolean collapsed) {
            try {
                String tag = null;
                if (!collapsed) {
                    com.dropbox.core.stone.StoneSerializer.expectStartObject(p);
                    tag = com.dropbox.core.stone.CompositeSerializer.readTag(p);
                }

                if (tag != null) {
                    throw new JsonParseException(p, "No subtype found that matches tag: \"" + tag + "\"");
                } else {
                    String deviceId = null;
                    String platform = null;
                    RegistrationState registrationState = null;
                    String deviceName = null;

                    // Reads name/value pairs until the current token is no longer a field name,
                    // i.e. at the closing brace. Unknown fields are skipped, and a repeated field
                    // overwrites the earlier value.
                    while(p.currentToken() == com.fasterxml.jackson.core.JsonToken.FIELD_NAME) {
                        String field = p.currentName();
                        p.nextToken();
                        if ("device_id".equals(field)) {
                            deviceId = com.dropbox.core.stone.StoneSerializers.string().deserialize(p);
                        } else if ("platform".equals(field)) {
                            platform = com.dropbox.core.stone.StoneSerializers.string().deserialize(p);
                        } else if ("registration_state".equals(field)) {
                            registrationState = RegistrationState.RegistrationStateSerializer.INSTANCE.deserialize(p);
                        } else if ("device_name".equals(field)) {
                            deviceName = com.dropbox.core.stone.StoneSerializers.string().deserialize(p);
                        } else {
                            com.dropbox.core.stone.StoneSerializer.skipValue(p);
                        }
                    }

                    // Missing fields are checked in the fixed order device_id, platform,
                    // registration_state, device_name, so only the first missing one is named.
                    if (deviceId == null) {
                        throw new JsonParseException(p, "Required field \"device_id\" missing.");
                    } else if (platform == null) {
                        throw new JsonParseException(p, "Required field \"platform\" missing.");
                    } else if (registrationState == null) {
                        throw new JsonParseException(p, "Required field \"registration_state\" missing.");
                    } else if (deviceName == null) {
                        throw new JsonParseException(p, "Required field \"device_name\" missing.");
                    } else {
                        // The constructor applies the format rules again, so a device_id or
                        // platform that is present but malformed still fails, with an
                        // IllegalArgumentException rather than a parse error.
                        DeviceRegistration value = new DeviceRegistration(deviceId, platform, registrationState, deviceName);
                        if (!collapsed) {
                            com.dropbox.core.stone.StoneSerializer.expectEndObject(p);
                        }

                        // Logs the fully built value with its pretty JSON form, only once parsing
                        // has succeeded.
                        com.dropbox.core.stone.StoneDeserializerLogger.log(value, value.toJson());
                        return value;
                    }
                }
            } catch (Throwable undeclared) {
                // Every failure, checked or not, propagates unchanged through the generic rethrow
                // helper; the throw keyword only satisfies the compiler, since rethrow never
                // returns.
                throw rethrow(undeclared);
            }
        }

        // Rethrows a checked exception without declaring it.
        private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
            throw (E) thrown;
        }
    }
}
