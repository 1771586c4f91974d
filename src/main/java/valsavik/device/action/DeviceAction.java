/*
 * Wraps one required ActionType as a JSON struct with a single "action" field. toJson and toString
 * both render through the nested serializer, and equality and hashing depend only on the action.
 * Reading fills in UNKNOWN_ACTION when the field is absent and skips any other field.
 */
package valsavik.device.action;

import com.fasterxml.jackson.core.JsonParseException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.Arrays;

// An action reported by a device, described by its action type.
public class DeviceAction {
    public final ActionType action;

    /**
     * Rejecting null here lets equals call action.equals without a null check.
     */
    public DeviceAction(ActionType action) {
        if (action == null) {
            throw new IllegalArgumentException("Required value for 'action' is null");
        }
        this.action = action;
    }

    public DeviceAction() {
        // Same default that deserialize uses when the input has no "action" field.
        this(ActionType.UNKNOWN_ACTION);
    }

    public String toJson() {
        return DeviceActionSerializer.INSTANCE.serialize(this, true);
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
            DeviceAction other = (DeviceAction) that;
            return (this.action == other.action || this.action.equals(other.action));
        }
        return false;
    }

    public int hashCode() {
        return Arrays.hashCode(new Object[] {this.action});
    }

    public String toString() {
        return DeviceActionSerializer.INSTANCE.serialize(this, false);
    }

    public static class DeviceActionSerializer extends com.dropbox.core.stone.StructSerializer<DeviceAction> {
        public static final DeviceActionSerializer INSTANCE = new DeviceActionSerializer();

        @Override
        public void serialize(DeviceAction value, JsonGenerator generator, boolean collapse) throws IOException
        {
            // With collapse set, only the field is written, so an enclosing serializer can place
            // it inside an object it has already opened.
            if (!collapse) {
                generator.writeStartObject();
            }
            {
                generator.writeFieldName("action");
                ActionType.ActionTypeSerializer.INSTANCE.serialize(value.action, generator);
            }
            if (!collapse) {
                generator.writeEndObject();
            }
        }

        @Override
        public DeviceAction deserialize(JsonParser parser, boolean collapsed) throws IOException
        {
            String tag = null;
            // In the uncollapsed form the struct has its own braces; a .tag there would name a
            // subtype, and none exists, so any tag is an error.
            if (!collapsed) {
                com.dropbox.core.stone.StoneSerializer.expectStartObject(parser);
                tag = com.dropbox.core.stone.CompositeSerializer.readTag(parser);
            }
            if (tag != null) {
                throw new JsonParseException(parser, "No subtype found that matches tag: \"" + tag + "\"");
            }

            // Kept when the input lacks the field, e.g. {} yields UNKNOWN_ACTION.
            ActionType action = ActionType.UNKNOWN_ACTION;
            while (parser.currentToken() == JsonToken.FIELD_NAME) {
                String field = (parser.currentName());
                parser.nextToken();

                if ("action".equals(field)) {
                    action = ActionType.ActionTypeSerializer.INSTANCE.deserialize(parser);
                } else {
                    // Unknown fields are skipped so that input carrying extra fields still parses.
                    com.dropbox.core.stone.StoneSerializer.skipValue(parser);
                }
            }
            DeviceAction value = new DeviceAction(action);
            if (!collapsed) {
                com.dropbox.core.stone.StoneSerializer.expectEndObject(parser);
            }
            // Every successful read passes the new object and its toJson rendering to the stone
            // deserializer logger.
            com.dropbox.core.stone.StoneDeserializerLogger.log(value, value.toJson());
            return value;
        }
    }
}
