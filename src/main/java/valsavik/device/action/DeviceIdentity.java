/*
 * Pairs a required device id string with a numeric user id. The nested serializer maps the pair to
 * a JSON struct with "device_id" and "user_id" fields, and writes and reads the user id through
 * the stone unsigned 64-bit serializer. Equality and hashing use both fields. A field missing on
 * input falls back to the empty string or zero, the same values the no-argument constructor uses.
 */
package valsavik.device.action;

import com.fasterxml.jackson.core.JsonParseException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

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
        // These defaults match deserialize's fallbacks for missing fields.
        this("", 0L);
    }

    public String toJson() {
        return DeviceIdentitySerializer.INSTANCE.serialize(this, true);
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
            // deviceId is compared by content; the == test only short-circuits identical or
            // both-null references.
            return (this.deviceId == other.deviceId || this.deviceId.equals(other.deviceId)) && this.userId == other.userId;
        }
        return false;
    }

    public int hashCode() {
        // userId is boxed into the array, so two identities with equal device ids and user id 42
        // hash the same.
        return Arrays.hashCode(new Object[] {this.deviceId, this.userId});
    }

    public String toString() {
        return DeviceIdentitySerializer.INSTANCE.serialize(this, false);
    }

    public static class DeviceIdentitySerializer extends com.dropbox.core.stone.StructSerializer<DeviceIdentity> {
        public static final DeviceIdentitySerializer INSTANCE = new DeviceIdentitySerializer();

        @Override
        public void serialize(DeviceIdentity value, JsonGenerator generator, boolean collapse) throws IOException
        {
            if (!collapse) {
                generator.writeStartObject();
            }
            {
                // Both fields are required, so each is written on every call, always in this
                // order.
                generator.writeFieldName("device_id");
                com.dropbox.core.stone.StoneSerializers.string().serialize(value.deviceId, generator);
                generator.writeFieldName("user_id");
                com.dropbox.core.stone.StoneSerializers.uInt64().serialize(value.userId, generator);
            }
            if (!collapse) {
                generator.writeEndObject();
            }
        }

        @Override
        public DeviceIdentity deserialize(JsonParser parser, boolean collapsed) throws IOException
        {
            String tag = null;
            if (!collapsed) {
                com.dropbox.core.stone.StoneSerializer.expectStartObject(parser);
                tag = com.dropbox.core.stone.CompositeSerializer.readTag(parser);
            }
            // A tag in the uncollapsed object would name a subtype; none exists, so the read
            // fails.
            if (tag != null) {
                throw new JsonParseException(parser, "No subtype found that matches tag: \"" + tag + "\"");
            }

            String deviceId = "";
            // Boxed because the stone uInt64 deserializer yields a Long; it is unboxed when the
            // constructor is called.
            Long userId = 0L;
            while (parser.currentToken() == JsonToken.FIELD_NAME) {
                String field = (parser.currentName());
                parser.nextToken();

                // Input field order does not matter, and a repeated field keeps the last value
                // read.
                if ("device_id".equals(field)) {
                    deviceId = com.dropbox.core.stone.StoneSerializers.string().deserialize(parser);
                } else if ("user_id".equals(field)) {
                    userId = com.dropbox.core.stone.StoneSerializers.uInt64().deserialize(parser);
                } else {
                    // Unrecognized fields are skipped instead of causing an error.
                    com.dropbox.core.stone.StoneSerializer.skipValue(parser);
                }
            }
            DeviceIdentity value = new DeviceIdentity(deviceId, userId);
            if (!collapsed) {
                com.dropbox.core.stone.StoneSerializer.expectEndObject(parser);
            }
            // Each successful read is reported with its toJson rendering to the stone deserializer
            // logger.
            com.dropbox.core.stone.StoneDeserializerLogger.log(value, value.toJson());
            return value;
        }
    }

}
