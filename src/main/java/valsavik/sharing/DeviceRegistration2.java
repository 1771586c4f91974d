/*
 * Pairs a device name with a device identifier and converts the pair to and from a JSON object
 * with "device_name" and "device_id" fields. The constructor requires both to be non-null. It also
 * requires the identifier to be hex groups of 8, 4, 4, 4 and 12 characters joined by hyphens, the
 * textual UUID layout. Deserialization reads the two fields in any order, skips unknown ones and
 * hands them to the constructor. A malformed identifier in JSON therefore surfaces as
 * IllegalArgumentException instead of JsonParseException.
 */
package valsavik.sharing;

import com.fasterxml.jackson.core.JsonParseException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dropbox.core.stone.CompositeSerializer;
import com.dropbox.core.stone.StoneDeserializerLogger;
import com.dropbox.core.stone.StoneSerializer;
import com.dropbox.core.stone.StoneSerializers;
import com.dropbox.core.stone.StructSerializer;

import java.io.IOException;
import java.util.Arrays;
import java.util.regex.Pattern;

public class DeviceRegistration2 {
    public final String deviceName;
    public final String deviceId;

    public DeviceRegistration2(String deviceName, String deviceId) {
        // The name is checked first, so when both arguments are null the exception message names
        // deviceName.
        if(deviceName == null) {
            throw new IllegalArgumentException("Required value for \'deviceName\' is null");
        } else {
            this.deviceName = deviceName;
            if(deviceId == null) {
                throw new IllegalArgumentException("Required value for \'deviceId\' is null");
            } else if(!Pattern.matches("[a-fA-F0-9]{8}(-[a-fA-F0-9]{4}){3}-[a-fA-F0-9]{12}", deviceId)) {
                throw new IllegalArgumentException("String \'deviceId\' does not match pattern");
            } else {
                this.deviceId = deviceId;
            }
        }
    }

    public String toJsonString() {
        return Serializer.INSTANCE.serialize(this, true);
    }

    @Override
    public boolean equals(Object obj) {
        if(obj == this) {
            return true;
        } else if(obj == null) {
            return false;
        } else if(obj.getClass().equals(this.getClass())) {
            DeviceRegistration2 other = (DeviceRegistration2)obj;
            // Both fields must match. Each comparison short-circuits on identical references
            // before calling String.equals.
            return (this.deviceName == other.deviceName || this.deviceName.equals(other.deviceName)) && (this.deviceId == other.deviceId || this.deviceId.equals(other.deviceId));
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal instances always produce equal
        // hashes.
        return Arrays.hashCode(new Object[]{this.deviceName, this.deviceId});
    }

    @Override
    public String toString() {
        return Serializer.INSTANCE.serialize(this, false);
    }

    public static class Serializer extends StructSerializer<DeviceRegistration2> {
        public static final Serializer INSTANCE = new Serializer();

        @Override
        public void serialize(DeviceRegistration2 value, JsonGenerator generator, boolean collapse) throws IOException {
            // Fields are always written name first, then id. With collapse set, the braces are
            // left to the enclosing object.
            if(!collapse) {
                generator.writeStartObject();
            }

            generator.writeFieldName("device_name");
            StoneSerializers.string().serialize(value.deviceName, generator);
            generator.writeFieldName("device_id");
            StoneSerializers.string().serialize(value.deviceId, generator);
            if(!collapse) {
                generator.writeEndObject();
            }

        }

        @Override
        public DeviceRegistration2 deserialize(JsonParser parser, boolean collapsed) throws IOException {
            // A collapsed value is already inside its enclosing object and carries no tag
            String tag = null;
            if(!collapsed) {
                StoneSerializer.expectStartObject(parser);
                tag = CompositeSerializer.readTag(parser);
            }

            if(tag != null) {
                throw new JsonParseException(parser, "No subtype found that matches tag: \"" + tag + "\"");
            } else {
                String deviceName = null;
                String deviceId = null;

                // Field order in the input does not matter. Each recognized name overwrites its
                // variable, so if "device_id" appears twice the last value is kept.
                while(parser.currentToken() == JsonToken.FIELD_NAME) {
                    String field = parser.getCurrentName();
                    parser.nextToken();
                    if("device_name".equals(field)) {
                        deviceName = StoneSerializers.string().deserialize(parser);
                    } else if("device_id".equals(field)) {
                        deviceId = StoneSerializers.string().deserialize(parser);
                    } else {
                        StoneSerializer.skipValue(parser);
                    }
                }

                // This step only checks that the fields are present; the identifier format is
                // checked solely by the constructor call below.
                if(deviceName == null) {
                    throw new JsonParseException(parser, "Required field \"device_name\" missing.");
                } else if(deviceId == null) {
                    throw new JsonParseException(parser, "Required field \"device_id\" missing.");
                } else {
                    // A JSON string that fails the identifier pattern throws
                    // IllegalArgumentException here, before the closing brace is checked.
                    DeviceRegistration2 value = new DeviceRegistration2(deviceName, deviceId);
                    if(!collapsed) {
                        StoneSerializer.expectEndObject(parser);
                    }

                    // Logs the parsed value only after construction and the closing-brace check
                    // have both succeeded.
                    StoneDeserializerLogger.log(value, value.toJsonString());
                    return value;
                }
            }
        }
    }
}
