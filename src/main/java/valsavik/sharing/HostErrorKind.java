/*
 * Defines host error kinds and maps each one to a lowercase JSON tag through its nested
 * Serializer, using the same scheme as DevEventSeverity. A bare string is written; either a bare
 * string or a tagged object is read; and any unrecognised tag is read as OTHER.
 */
package valsavik.sharing;

import com.fasterxml.jackson.core.JsonParseException;

import java.io.IOException;

public enum HostErrorKind {

    INVALID_HOST_ENT,

    OTHER;

    public static class Serializer extends com.dropbox.core.stone.UnionSerializer<HostErrorKind> {

        public static final Serializer INSTANCE = new Serializer();

        @Override
        public void serialize(HostErrorKind value, com.fasterxml.jackson.core.JsonGenerator g) throws IOException {
            switch (value) {
                case INVALID_HOST_ENT: {
                    g.writeString("invalid_host_ent");
                    break;
                }
                case OTHER: {
                    g.writeString("other");
                    break;
                }
            }
        }

        @Override
        public HostErrorKind deserialize(com.fasterxml.jackson.core.JsonParser p) {
            try {
                boolean collapsed;
                String tag;
                // Both "invalid_host_ent" and {".tag": "invalid_host_ent"} give INVALID_HOST_ENT.
                // The object form must still end after any extra fields are skipped.
                if (p.currentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_STRING) {
                    collapsed = true;
                    tag = com.dropbox.core.stone.StoneSerializer.getStringValue(p);
                    p.nextToken();
                } else {
                    collapsed = false;
                    com.dropbox.core.stone.StoneSerializer.expectStartObject(p);
                    tag = com.dropbox.core.stone.CompositeSerializer.readTag(p);
                }
                // Only a missing tag fails; any tag that is present parses to some constant.
                if (tag == null) {
                    throw new JsonParseException(p, "Required field missing: .tag");
                }
                HostErrorKind value;
                if ("invalid_host_ent".equals(tag)) {
                    value = HostErrorKind.INVALID_HOST_ENT;
                } else {
                    value = HostErrorKind.OTHER;
                }
                if (!collapsed) {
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
