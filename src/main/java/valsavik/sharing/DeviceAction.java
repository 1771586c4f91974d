/*
 * Lists the device action kinds and maps them to and from lowercase JSON strings. The serializer
 * writes bare strings and reads either a bare string or an object with a tag, turning unknown tags
 * into OTHER.
 */
package valsavik.sharing;

import com.fasterxml.jackson.core.JsonParseException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dropbox.core.stone.CompositeSerializer;
import com.dropbox.core.stone.StoneSerializer;
import com.dropbox.core.stone.UnionSerializer;

import java.io.IOException;

/**
 * The type of a device action.
 */
public enum DeviceAction {
    CONNECT_DEVICE,
    EXPORT_CREDENTIALS,
    OTHER;
    DeviceAction() {
    }

    public static class Serializer extends UnionSerializer<DeviceAction> {
        public static final DeviceAction.Serializer INSTANCE = new Serializer();

        @Override
        public void serialize(DeviceAction value, JsonGenerator g) throws IOException {
            // Dispatch is by declaration position: CONNECT_DEVICE is 0 and EXPORT_CREDENTIALS is
            // 1, so reordering the constants would change the strings written. OTHER takes the
            // default.
            switch (value.ordinal()) {
                case 0:
                    g.writeString("connect_device");
                    break;
                case 1:
                    g.writeString("export_credentials");
                    break;
                default:
                    g.writeString("other");
            }
        }

        @Override
        public DeviceAction deserialize(JsonParser p) throws IOException, JsonParseException {
            boolean collapsed = false;
            String tag;
            // Accepts the collapsed string form, e.g. "connect_device", and steps past it;
            // otherwise an object must start here.
            if (p.currentToken() == JsonToken.VALUE_STRING) {
                tag = StoneSerializer.getStringValue(p);
                p.nextToken();
                collapsed = true;
            }
            else {
                StoneSerializer.expectStartObject(p);
                tag = CompositeSerializer.readTag(p);
            }

            // An object without a tag is an error rather than OTHER.
            if (tag == null) {
                throw new JsonParseException(p, "Required field missing: .tag");
            }
            else {
                DeviceAction value;
                if ("connect_device".equals(tag)) {
                    value = DeviceAction.CONNECT_DEVICE;
                }
                else {
                    if ("export_credentials".equals(tag)) {
                        value = DeviceAction.EXPORT_CREDENTIALS;
                    }
                    else {
                        // Unrecognized tags fall back to OTHER instead of failing.
                        value = DeviceAction.OTHER;
                    }
                }

                // Only the object form needs leftover fields skipped and its closing brace
                // consumed.
                if (!collapsed) {
                    StoneSerializer.skipFields(p);
                    StoneSerializer.expectEndObject(p);
                }
                return value;
            }
        }
    }
}
