package valsavik.sharing;

import com.fasterxml.jackson.core.JsonParseException;

import java.io.IOException;
import java.util.Arrays;
import java.util.regex.Pattern;

/**
 * Immutable device record; the constructor enforces non-null values for every field, plus format
 * rules on deviceId and platform.
 */
public class DeviceRegistration {
    public final String deviceId;
    public final String platform;
    public final RegistrationState registrationState;
    public final String deviceName;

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
                    // deviceName is only checked for null; an empty string is accepted.
                    if (deviceName == null) {
                        throw new IllegalArgumentException("Required value for 'deviceName' is null");
                    } else {
                        this.deviceName = deviceName;
                    }
                }
            }
        }
    }

    public String toJson() {
        return DeviceRegistration.DeviceRegistrationSerializer.INSTANCE.k(this, true);
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (obj == null) {
            return false;
        } else if (obj.getClass().equals(this.getClass())) {
            DeviceRegistration other = (DeviceRegistration)obj;
            // Compares all four fields; safe to call equals directly because the constructor
            // rejects nulls.
            return (this.deviceId == other.deviceId || this.deviceId.equals(other.deviceId)) && (this.platform == other.platform || this.platform.equals(other.platform)) && (this.registrationState == other.registrationState || this.registrationState.equals(other.registrationState)) && (this.deviceName == other.deviceName || this.deviceName.equals(other.deviceName));
        } else {
            return false;
        }
    }

    public int hashCode() {
        return Arrays.hashCode(new Object[]{this.deviceId, this.platform, this.registrationState, this.deviceName});
    }

    public String toString() {
        return DeviceRegistration.DeviceRegistrationSerializer.INSTANCE.k(this, false);
    }

    public static class DeviceRegistrationSerializer extends valsavik.g6.e<DeviceRegistration> {
        public static final DeviceRegistration.DeviceRegistrationSerializer INSTANCE = new DeviceRegistration.DeviceRegistrationSerializer();

        public DeviceRegistrationSerializer() {
        }

        @Override
        public void u(DeviceRegistration value, valsavik.a8.e g, boolean collapsed) throws IOException {
            if (!collapsed) {
                g.t1();
            }

            g.H("device_id");
            valsavik.g6.d.j().l(value.deviceId, g);
            g.H("platform");
            valsavik.g6.d.j().l(value.platform, g);
            g.H("registration_state");
            RegistrationState.RegistrationStateSerializer.INSTANCE.l(value.registrationState, g);
            g.H("device_name");
            valsavik.g6.d.j().l(value.deviceName, g);
            if (!collapsed) {
                g.E();
            }

        }

        @Override
        public DeviceRegistration t(valsavik.a8.g p, boolean collapsed) {
            try {
                String tag = null;
                if (!collapsed) {
                    valsavik.g6.c.h(p);
                    tag = valsavik.g6.a.r(p);
                }

                if (tag != null) {
                    throw new JsonParseException(p, "No subtype found that matches tag: \"" + tag + "\"");
                } else {
                    String deviceId = null;
                    String platform = null;
                    RegistrationState registrationState = null;
                    String deviceName = null;

                    // Accepts fields in any order and skips unknown ones; if a field appears
                    // twice, the later value wins.
                    while(p.s() == valsavik.a8.i.FIELD_NAME) {
                        String field = p.r();
                        p.o0();
                        if ("device_id".equals(field)) {
                            deviceId = (String)valsavik.g6.d.j().a(p);
                        } else if ("platform".equals(field)) {
                            platform = (String)valsavik.g6.d.j().a(p);
                        } else if ("registration_state".equals(field)) {
                            registrationState = RegistrationState.RegistrationStateSerializer.INSTANCE.a(p);
                        } else if ("device_name".equals(field)) {
                            deviceName = (String)valsavik.g6.d.j().a(p);
                        } else {
                            valsavik.g6.c.p(p);
                        }
                    }

                    // Presence is checked here first, and the constructor then checks format, so a
                    // malformed id or platform fails with IllegalArgumentException instead of
                    // JsonParseException.
                    if (deviceId == null) {
                        throw new JsonParseException(p, "Required field \"device_id\" missing.");
                    } else if (platform == null) {
                        throw new JsonParseException(p, "Required field \"platform\" missing.");
                    } else if (registrationState == null) {
                        throw new JsonParseException(p, "Required field \"registration_state\" missing.");
                    } else if (deviceName == null) {
                        throw new JsonParseException(p, "Required field \"device_name\" missing.");
                    } else {
                        // The constructor applies the deviceId and platform patterns here, after
                        // parsing.
                        DeviceRegistration value = new DeviceRegistration(deviceId, platform, registrationState, deviceName);
                        if (!collapsed) {
                            valsavik.g6.c.e(p);
                        }

                        // Passes the built value along with its JSON form to a helper before
                        // returning it.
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
