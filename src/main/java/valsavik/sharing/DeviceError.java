/*
 * Lists the reasons a device enrollment can fail, with a nested UnionSerializer that maps each
 * constant to a lowercase snake-case string tag and back. Serialization writes only the bare
 * string form. Deserialization accepts either that string or an object carrying the tag, and maps
 * any tag it does not recognise to OTHER.
 */
package valsavik.sharing;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dropbox.core.stone.StoneSerializer;
import com.dropbox.core.stone.CompositeSerializer;
import com.dropbox.core.stone.UnionSerializer;

import java.io.IOException;

/**
 * Errors when enrolling a device.
 */
public enum DeviceError
{
    /**
     * The source device was not found.
     */
    SOURCE_DEVICE_NOT_FOUND,
    /**
     * The source device is not in the registration state.
     */
    SOURCE_DEVICE_REGISTRATION_STATE_ERROR,
    /**
     * The enrolling device was not found.
     */
    ENROLLING_DEVICE_NOT_FOUND,
    /**
     * Catch-all, also used for tags this client does not know.
     */
    OTHER;

    public static class DeviceErrorSerializer
        extends UnionSerializer<DeviceError>
    {


        public static final DeviceErrorSerializer INSTANCE = new DeviceErrorSerializer();

        @Override
        public void serialize(DeviceError value, JsonGenerator g) throws IOException {
            // Each constant is written as a plain string tag, e.g. ENROLLING_DEVICE_NOT_FOUND
            // becomes "enrolling_device_not_found"; no variant has a payload, so no object wrapper
            // is written.
            switch (value) {
                case SOURCE_DEVICE_NOT_FOUND:
                    g.writeString("source_device_not_found");
                    break;
                case SOURCE_DEVICE_REGISTRATION_STATE_ERROR:
                    g.writeString("source_device_registration_state_error");
                    break;
                case ENROLLING_DEVICE_NOT_FOUND:
                    g.writeString("enrolling_device_not_found");
                    break;
                case OTHER:
                    g.writeString("other");
                    break;
            }
        }

        @Override
        public DeviceError deserialize(JsonParser p) throws IOException, JsonParseException {
            final String tag;
            boolean collapsed;
            // The compact string and the object form decode to the same constant. In object form
            // the tag must be present or parsing fails with a missing-field error.
            if (p.currentToken() == JsonToken.VALUE_STRING) {
                tag = StoneSerializer.getStringValue(p);
                p.nextToken();
                collapsed = true;
            } else {
                StoneSerializer.expectStartObject(p);
                tag = CompositeSerializer.readTag(p);
                collapsed = false;
            }
            if (tag == null) {
                throw new JsonParseException(p, "Required field missing: .tag");
            }
            DeviceError value;
            if("source_device_not_found".equals(tag)) {
                value = DeviceError.SOURCE_DEVICE_NOT_FOUND;
            }
            else if("source_device_registration_state_error".equals(tag)) {
                value = DeviceError.SOURCE_DEVICE_REGISTRATION_STATE_ERROR;
            }
            else if("enrolling_device_not_found".equals(tag)) {
                value = DeviceError.ENROLLING_DEVICE_NOT_FOUND;
            }
            else {
                // Unrecognised tags map to OTHER instead of failing the parse.
                value = DeviceError.OTHER;
            }
            // In object form, any remaining fields are skipped and the closing brace is required,
            // leaving the parser just past this value.
            if (!collapsed) {
                StoneSerializer.skipFields(p);
                StoneSerializer.expectEndObject(p);
            }
            return value;
        }

    }

}
