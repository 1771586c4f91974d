package valsavik.device.action;

import com.fasterxml.jackson.core.JsonParseException;

import valsavik.a8.JsonGenerator;
import valsavik.a8.JsonParser;
import valsavik.a8.JsonToken;

import java.io.IOException;
import java.util.Arrays;

// Identifies a device by its id together with the id of its user.
public class DeviceIdentity {
    public final String deviceId;
    public final long userId;

    public DeviceIdentity(String deviceId, long userId) {
        // Only deviceId is checked; userId is a primitive and cannot be null.
        if (deviceId == null) {
            throw new IllegalArgumentException("Required value for 'deviceId' is null");
        }
        this.deviceId = deviceId;
        this.userId = userId;
    }

    public DeviceIdentity() {
        // Defaults to an empty device id and user id zero, matching the parser's defaults.
        this("", 0L);
    }

    public String toJson() {
        return DeviceIdentitySerializer.INSTANCE.k(this, true);
    }

    @Override
    public boolean equals(Object that) {
        if (that == this) {
            return true;
        }
        if (that == null) {
            return false;
        }
        if (that.getClass().equals(this.getClass())) {
            DeviceIdentity other = (DeviceIdentity) that;
            // deviceId is never null after construction, so equals needs no null guard.
            return (this.deviceId == other.deviceId || this.deviceId.equals(other.deviceId)) && this.userId == other.userId;
        }
        return false;
    }

    public int hashCode() {
        // userId is boxed to a Long here, so hashing stays consistent with the equality check.
        return Arrays.hashCode(new Object[] {this.deviceId, this.userId});
    }

    public String toString() {
        return DeviceIdentitySerializer.INSTANCE.k(this, false);
    }

    public static class DeviceIdentitySerializer extends valsavik.g6.e<DeviceIdentity> {
        public static final DeviceIdentitySerializer INSTANCE = new DeviceIdentitySerializer();

        @Override
        public void u(DeviceIdentity value, JsonGenerator generator, boolean collapse) throws IOException
        {
            if (!collapse) {
                generator.t1();
            }
            {
                // Both fields are always written, unlike the optional flags types, since neither
                // can be null.
                generator.H("device_id");
                valsavik.g6.d.j().l(value.deviceId, generator);
                generator.H("user_id");
                valsavik.g6.d.e().l(value.userId, generator);
            }
            if (!collapse) {
                generator.E();
            }
        }

        @Override
        public DeviceIdentity t(JsonParser parser, boolean collapsed) throws IOException
        {
            String tag = null;
            if (!collapsed) {
                valsavik.g6.c.h(parser);
                tag = valsavik.g6.a.r(parser);
            }
            if (tag != null) {
                throw new JsonParseException(parser, "No subtype found that matches tag: \"" + tag + "\"");
            }

            // Missing fields fall back to these defaults, so an empty object yields ("", 0) rather
            // than failing.
            String deviceId = "";
            Long userId = 0L;
            while (parser.s() == JsonToken.FIELD_NAME) {
                String field = (parser.r());
                parser.o0();

                if ("device_id".equals(field)) {
                    deviceId = (String) valsavik.g6.d.j().a(parser);
                } else if ("user_id".equals(field)) {
                    // An explicit null user_id would fail when unboxed into the constructor.
                    userId = (Long) valsavik.g6.d.e().a(parser);
                } else {
                    valsavik.g6.c.p(parser);
                }
            }
            // A null device_id in the input reaches the constructor and raises
            // IllegalArgumentException.
            DeviceIdentity value = new DeviceIdentity(deviceId, userId);
            if (!collapsed) {
                valsavik.g6.c.e(parser);
            }
            valsavik.g6.b.a(value, value.toJson());
            return value;
        }
    }

}
