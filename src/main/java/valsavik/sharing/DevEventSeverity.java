/*
 * Defines the severity levels of dev log events and maps each one to a lowercase JSON tag through
 * its nested Serializer. Writing always emits a bare string. Reading accepts either a bare string
 * or an object carrying a .tag field. Any tag it does not know becomes OTHER, so severities it has
 * no constant for still parse.
 */
package valsavik.sharing;

import com.fasterxml.jackson.core.JsonParseException;

import java.io.IOException;

/**
 * Severity for log events.
 */
public enum DevEventSeverity {

    DEV_DEBUG,

    DEV_INFO,

    DEV_WARNING,

    DEV_ERROR,

    /**
     * Placeholder for other severity.
     */
    OTHER;

    public static class Serializer extends com.dropbox.core.stone.UnionSerializer<DevEventSeverity> {

        public static final Serializer INSTANCE = new Serializer();

        @Override
        public void serialize(DevEventSeverity value, com.fasterxml.jackson.core.JsonGenerator g) throws IOException {
            // A null value makes the switch throw NullPointerException before anything is written.
            switch (value) {
                case DEV_DEBUG: {
                    g.writeString("dev_debug");
                    break;
                }
                case DEV_INFO: {
                    g.writeString("dev_info");
                    break;
                }
                case DEV_WARNING: {
                    g.writeString("dev_warning");
                    break;
                }
                case DEV_ERROR: {
                    g.writeString("dev_error");
                    break;
                }
                case OTHER: {
                    g.writeString("other");
                    break;
                }
            }
        }

        @Override
        public DevEventSeverity deserialize(com.fasterxml.jackson.core.JsonParser p) {
            try {
                boolean collapsed;
                String tag;
                // A bare string such as "dev_info" is the whole value, so the parser is moved past
                // it here. Otherwise an object is expected and its .tag is read.
                if (p.currentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_STRING) {
                    collapsed = true;
                    tag = com.dropbox.core.stone.StoneSerializer.getStringValue(p);
                    p.nextToken();
                } else {
                    collapsed = false;
                    com.dropbox.core.stone.StoneSerializer.expectStartObject(p);
                    tag = com.dropbox.core.stone.CompositeSerializer.readTag(p);
                }
                if (tag == null) {
                    // A missing tag, as in an object with no .tag field, is the one case that
                    // fails here.
                    throw new JsonParseException(p, "Required field missing: .tag");
                }
                DevEventSeverity value;
                if ("dev_debug".equals(tag)) {
                    value = DevEventSeverity.DEV_DEBUG;
                } else if ("dev_info".equals(tag)) {
                    value = DevEventSeverity.DEV_INFO;
                } else if ("dev_warning".equals(tag)) {
                    value = DevEventSeverity.DEV_WARNING;
                } else if ("dev_error".equals(tag)) {
                    value = DevEventSeverity.DEV_ERROR;
                } else {
                    value = DevEventSeverity.OTHER;
                }
                if (!collapsed) {
                    // In the object form, any fields after the tag are skipped before the closing
                    // brace is required.
                    com.dropbox.core.stone.StoneSerializer.skipFields(p);
                    com.dropbox.core.stone.StoneSerializer.expectEndObject(p);
                }
                return value;
            } catch (Throwable t) {
                throw sneakyThrow(t);
            }
        }

        /**
         * Rethrows a checked exception without declaring it.
         */
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
