package valsavik.sharing;

import com.fasterxml.jackson.core.JsonParseException;

import valsavik.a8.JsonGenerator;
import valsavik.a8.JsonParser;
import valsavik.a8.JsonToken;
import valsavik.g6.CompositeSerializer;
import valsavik.g6.StoneSerializer;
import valsavik.g6.UnionSerializer;

import java.io.IOException;

/**
 * The type of a device action.
 */
public enum DeviceAction {
    /**
     * OTHER takes any action name this version does not recognize.
     */
    CONNECT_DEVICE,
    EXPORT_CREDENTIALS,
    OTHER;
    DeviceAction() {
    }

    public static class Serializer extends UnionSerializer<DeviceAction> {
        public static final DeviceAction.Serializer INSTANCE = new Serializer();

        @Override
        public void serialize(DeviceAction value, JsonGenerator g) throws IOException {
            // Constants are written by ordinal, so reordering them changes the output; OTHER is
            // written as "other".
            switch (value.ordinal()) {
                case 0:
                    g.x1("connect_device");
                    break;
                case 1:
                    g.x1("export_credentials");
                    break;
                default:
                    g.x1("other");
            }
        }

        @Override
        public DeviceAction deserialize(JsonParser p) throws IOException, JsonParseException {
            boolean collapsed = false;
            String tag;
            // Handles both the bare string form and the object form with a ".tag" field.
            if (p.s() == JsonToken.VALUE_STRING) {
                tag = StoneSerializer.i(p);
                p.o0();
                collapsed = true;
            }
            else {
                StoneSerializer.h(p);
                tag = CompositeSerializer.r(p);
            }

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
                        // Unrecognized actions map to OTHER rather than raising an error.
                        value = DeviceAction.OTHER;
                    }
                }

                // In object form, leftover fields and the closing token are consumed.
                if (!collapsed) {
                    StoneSerializer.o(p);
                    StoneSerializer.e(p);
                }
                return value;
            }
        }
    }
}
