/*
 * Lists the kinds of device action and converts them to and from JSON tags. The nested serializer
 * writes each constant as a bare lower-snake-case string. It reads back either that bare string or
 * an object carrying a .tag field, and maps any tag it does not recognize to OTHER. Since OTHER is
 * written as "other", a value read from an unrecognized tag does not keep that tag on a round
 * trip.
 */
package valsavik.device.action;

import com.fasterxml.jackson.core.JsonParseException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

// Kinds of device actions; tags that are not recognized are read as OTHER.
public enum ActionType {
    UNKNOWN_ACTION,
    DEVICE_FOLDER_PRE_SETUP,
    LIFE_VAULT_PRE_SETUP,
    LIFE_VAULT_POST_SETUP,
    PASSWORDS_PRE_SETUP,
    PASSWORDS_POST_SETUP,
    /**
     * OTHER is where every unrecognized input tag lands.
     */
    OTHER;

    /**
     * Builds a fresh array in declaration order on each call, so a caller may change the returned
     * array without affecting any other caller.
     */
    public static ActionType[] copyValues() {
        return new ActionType[] {
                ActionType.UNKNOWN_ACTION,
                ActionType.DEVICE_FOLDER_PRE_SETUP,
                ActionType.LIFE_VAULT_PRE_SETUP,
                ActionType.LIFE_VAULT_POST_SETUP,
                ActionType.PASSWORDS_PRE_SETUP,
                ActionType.PASSWORDS_POST_SETUP,
                ActionType.OTHER
        };
    }

    public static class ActionTypeSerializer extends com.dropbox.core.stone.UnionSerializer<ActionType> {
        /**
         * Stateless shared instance; DeviceAction's serializer reads and writes its action field
         * through it.
         */
        public static final ActionTypeSerializer INSTANCE = new ActionTypeSerializer();

        @Override
        public void serialize(ActionType value, JsonGenerator generator) throws IOException
        {
            switch(value) {
                case UNKNOWN_ACTION:
                    generator.writeString("unknown_action");
                    break;
                case DEVICE_FOLDER_PRE_SETUP:
                    generator.writeString("device_folder_pre_setup");
                    break;
                case LIFE_VAULT_PRE_SETUP:
                    generator.writeString("life_vault_pre_setup");
                    break;
                case LIFE_VAULT_POST_SETUP:
                    generator.writeString("life_vault_post_setup");
                    break;
                case PASSWORDS_PRE_SETUP:
                    generator.writeString("passwords_pre_setup");
                    break;
                case PASSWORDS_POST_SETUP:
                    generator.writeString("passwords_post_setup");
                    break;
                case OTHER:
                default:
                    generator.writeString("other");
                    break;
            }
        }

        @Override
        public ActionType deserialize(JsonParser parser) throws IOException
        {
            boolean collapsed;
            String tag;
            // A bare string token is the collapsed form, e.g. "life_vault_pre_setup"; the parser
            // is moved past it so the caller sees the next token.
            if (parser.currentToken() == JsonToken.VALUE_STRING) {
                collapsed = true;
                tag = com.dropbox.core.stone.StoneSerializer.getStringValue(parser);
                parser.nextToken();
            }
            else {
                // Otherwise the value must be an object such as {".tag": "passwords_post_setup"},
                // and the tag is taken from it.
                collapsed = false;
                com.dropbox.core.stone.StoneSerializer.expectStartObject(parser);
                tag = com.dropbox.core.stone.CompositeSerializer.readTag(parser);
            }
            // An object without a tag cannot be mapped to any constant, so it is rejected rather
            // than defaulted.
            if (tag == null) {
                throw new JsonParseException(parser, "Required field missing: .tag");
            }

            ActionType value;
            if ("unknown_action".equals(tag)) {
                value = ActionType.UNKNOWN_ACTION;
            } else if ("device_folder_pre_setup".equals(tag)) {
                value = ActionType.DEVICE_FOLDER_PRE_SETUP;
            } else if ("life_vault_pre_setup".equals(tag)) {
                value = ActionType.LIFE_VAULT_PRE_SETUP;
            } else if ("life_vault_post_setup".equals(tag)) {
                value = ActionType.LIFE_VAULT_POST_SETUP;
            } else if ("passwords_pre_setup".equals(tag)) {
                value = ActionType.PASSWORDS_PRE_SETUP;
            } else if ("passwords_post_setup".equals(tag)) {
                value = ActionType.PASSWORDS_POST_SETUP;
            } else {
                value = ActionType.OTHER;
            }
            // In the object form, extra fields after the tag are skipped and the closing brace is
            // consumed, so the parser ends up after the whole value.
            if (!collapsed) {
                com.dropbox.core.stone.StoneSerializer.skipFields(parser);
                com.dropbox.core.stone.StoneSerializer.expectEndObject(parser);
            }
            return value;
        }
    }
}
