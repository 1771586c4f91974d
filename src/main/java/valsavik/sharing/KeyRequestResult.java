/*
 * Pairs a list of shared-folder key requests with a device identifier string and converts the pair
 * to and from JSON through a nested struct serializer. The constructor rejects a null list, any
 * null element and a null deviceHid. The deserializer sends parsed values through that same
 * constructor, so both paths enforce the same rules. equals and hashCode cover both fields, and
 * toJson and toString both render through the serializer.
 */
package valsavik.sharing;

import com.fasterxml.jackson.core.JsonParseException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dropbox.core.stone.StoneDeserializerLogger;
import com.dropbox.core.stone.StoneSerializer;
import com.dropbox.core.stone.StoneSerializers;
import com.dropbox.core.stone.StructSerializer;
import com.dropbox.core.stone.CompositeSerializer;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public class KeyRequestResult {
    /**
     * Holds the caller's list reference with no copy, so later changes to that list show through
     * this object and its equals and hashCode.
     */
    public final List<SharedFolderKeyRequest> keyRequestResult;
    public final String deviceHid;
    public KeyRequestResult(List<SharedFolderKeyRequest> keyRequestResult, String deviceHid) {
        if (keyRequestResult == null) {
            throw new IllegalArgumentException("Required value for 'keyRequestResult' is null");
        }
        // An empty list passes; only null entries are refused, and the first one found throws.
        for (SharedFolderKeyRequest x : keyRequestResult) {
            if (x == null) {
                throw new IllegalArgumentException("An item in list 'keyRequestResult' is null");
            }
        }
        this.keyRequestResult = keyRequestResult;
        if (deviceHid == null) {
            throw new IllegalArgumentException("Required value for 'deviceHid' is null");
        }
        this.deviceHid = deviceHid;
    }

    public String getDeviceHid() {
        return deviceHid;
    }

    public List<SharedFolderKeyRequest> getKeyRequestResult() {
        return this.keyRequestResult;
    }

    public String toJson() {
        return Serializer.INSTANCE.serialize(this, true);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (obj == null) return false;
        if (!obj.getClass().equals(this.getClass())) return false;
        KeyRequestResult other = (KeyRequestResult) obj;
        // Falls back to List.equals, which compares element by element in order, so the same
        // requests in a different order are not equal.
        return (this.keyRequestResult == other.keyRequestResult || this.keyRequestResult.equals(other.keyRequestResult))
             && (this.deviceHid == other.deviceHid || this.deviceHid.equals(other.deviceHid));
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object [] {this.keyRequestResult, this.deviceHid});
    }

    @Override
    public String toString() {
        return Serializer.INSTANCE.serialize(this, false);
    }


    public static class Serializer extends StructSerializer<KeyRequestResult> {
        public static final Serializer INSTANCE = new Serializer();

        @Override
        public void serialize(KeyRequestResult value, JsonGenerator g, boolean collapse) throws IOException {
            if (!collapse) {
                g.writeStartObject();
            }
            g.writeFieldName("key_request_result");
            // Writes a JSON array, each element produced by SharedFolderKeyRequestSerializer.
            StoneSerializers.list(SharedFolderKeyRequest.SharedFolderKeyRequestSerializer.INSTANCE).serialize(value.keyRequestResult, g);
            g.writeFieldName("device_hid");
            StoneSerializers.string().serialize(value.deviceHid, g);
            if (!collapse) {
                g.writeEndObject();
            }
        }

        @Override
        public KeyRequestResult deserialize(JsonParser p, boolean collapse) throws IOException, JsonParseException {
            String tag = null;
            if (!collapse) {
                StoneSerializer.expectStartObject(p);
                tag = CompositeSerializer.readTag(p);
            }
            // A .tag names a subtype; this struct has none, so any tag fails.
            if (tag != null) {
                throw new JsonParseException(p, "No subtype found that matches tag: \"" + tag + "\"");
            }
            List<SharedFolderKeyRequest> valueKeyRequestResult = null;
            String valueDeviceHid = null;
            while (p.getCurrentToken() == JsonToken.FIELD_NAME) {
                String fieldName = p.getCurrentName();
                p.nextToken();
                if ("key_request_result".equals(fieldName)) {
                    valueKeyRequestResult = StoneSerializers.list(SharedFolderKeyRequest.SharedFolderKeyRequestSerializer.INSTANCE).deserialize(p);
                } else if ("device_hid".equals(fieldName)) {
                    valueDeviceHid = StoneSerializers.string().deserialize(p);
                } else {
                    StoneSerializer.skipValue(p);
                }
            }
            // Missing required fields raise JsonParseException here, before the constructor would
            // throw IllegalArgumentException.
            if (valueKeyRequestResult == null) {
                throw new JsonParseException(p, "Required field \"key_request_result\" missing.");
            }
            if (valueDeviceHid == null) {
                throw new JsonParseException(p, "Required field \"device_hid\" missing.");
            }
            // The constructor still rejects null elements inside the parsed list.
            KeyRequestResult value = new KeyRequestResult(valueKeyRequestResult, valueDeviceHid);
            if (!collapse) {
                StoneSerializer.expectEndObject(p);
            }
            // Logs the parsed value along with its toJson text before returning it.
            StoneDeserializerLogger.log(value, value.toJson());
            return value;
        }
    }
}
