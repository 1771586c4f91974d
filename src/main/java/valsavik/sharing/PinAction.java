/*
 * Lists the PIN actions, with a union serializer that maps each constant to a snake_case tag.
 * Reading accepts either a bare string or an object carrying ".tag". Tags that are not listed
 * become OTHER. Writing emits only the bare string.
 */
package valsavik.sharing;

import com.fasterxml.jackson.core.JsonParseException;

import java.io.IOException;

public enum PinAction {
    ENROLL_DEVICE,
    RESET_PIN,
    DESKTOP_MIGRATION, OTHER;

    static public class PinActionSerializer extends com.dropbox.core.stone.UnionSerializer<PinAction> {

        /**
         * This single shared instance is used for both reading and writing.
         */
        public static final PinActionSerializer INSTANCE = new PinActionSerializer();

        @Override
        public PinAction deserialize(com.fasterxml.jackson.core.JsonParser p) {
            try {
                String tag;
                boolean collapsed;
                // The collapsed input is a bare string such as "reset_pin". Otherwise the value
                // must be an object whose ".tag" names the action.
                if (p.currentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_STRING) {
                    tag = com.dropbox.core.stone.StoneSerializer.getStringValue(p);
                    // Moves past the string so the caller resumes on the next token.
                    p.nextToken();
                    collapsed = true;
                } else {
                    com.dropbox.core.stone.StoneSerializer.expectStartObject(p);
                    tag = com.dropbox.core.stone.CompositeSerializer.readTag(p);
                    collapsed = false;
                }
                // A null tag only happens in the object form, when ".tag" is absent.
                if (tag == null) {
                    throw new JsonParseException(p, "Required field missing: .tag");
                }
                PinAction value;
                if ("enroll_device".equals(tag)) {
                    value = PinAction.ENROLL_DEVICE;
                } else if ("reset_pin".equals(tag)) {
                    value = PinAction.RESET_PIN;
                } else if ("desktop_migration".equals(tag)) {
                    value = PinAction.DESKTOP_MIGRATION;
                } else {
                    value = PinAction.OTHER;
                }
                if (!collapsed) {
                    // Extra fields in the object form are skipped before the closing brace is
                    // checked.
                    com.dropbox.core.stone.StoneSerializer.skipFields(p);
                    com.dropbox.core.stone.StoneSerializer.expectEndObject(p);
                }
                return value;
            } catch (Throwable t) {
                throw rethrow(t);
            }
        }

        @Override
        public void serialize(PinAction value, com.fasterxml.jackson.core.JsonGenerator g)
            throws IOException {
            switch (value) {
                case ENROLL_DEVICE:
                    g.writeString("enroll_device");
                    break;
                case RESET_PIN:
                    g.writeString("reset_pin");
                    break;
                case DESKTOP_MIGRATION:
                    g.writeString("desktop_migration");
                    break;
                // OTHER is written as "other", so an unknown tag that was read in is not written
                // back as it was.
                default:
                    g.writeString("other");
                    break;
            }
        }

        // Throws a checked exception without declaring it.
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
