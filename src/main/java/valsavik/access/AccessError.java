/*
 * Maps the three access-error cases to and from their JSON tags using stone-style union
 * serialization. serialize writes a bare string tag, and OTHER or any other value writes "other".
 * deserialize accepts either a bare string or an object carrying a ".tag" field, and any
 * unrecognised tag reads as OTHER.
 */
package valsavik.access;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dropbox.core.stone.CompositeSerializer;
import com.dropbox.core.stone.StoneSerializer;
import com.dropbox.core.stone.UnionSerializer;

import java.io.IOException;

/**
 * Why the account may not do what it asked. OTHER also catches any tag this client does not recognise.
 */
public enum AccessError {
    INVALID_ACCOUNT_TYPE,
    NO_PERMISSION,
    OTHER;

    public static class Serializer extends UnionSerializer<AccessError> {
        public static final Serializer INSTANCE = new Serializer();

        @Override
        public void serialize(AccessError value, JsonGenerator g) throws IOException {
            switch (value) {
                case INVALID_ACCOUNT_TYPE:
                    g.writeString("invalid_account_type");
                    break;
                case NO_PERMISSION:
                    g.writeString("no_permission");
                    break;
                default:
                    g.writeString("other");
            }
        }

        @Override
        public AccessError deserialize(JsonParser p) throws IOException {
            String tag;
            boolean collapsed;
            // A bare string is the collapsed form: the tag is the value itself, and the parser is
            // moved past it with no object to close.
            if (p.currentToken() == JsonToken.VALUE_STRING) {
                tag = StoneSerializer.getStringValue(p);
                p.nextToken();
                collapsed = true;
            } else {
                StoneSerializer.expectStartObject(p);
                tag = CompositeSerializer.readTag(p);
                collapsed = false;
            }
            // A null tag fails with a parse error instead of falling through to OTHER.
            if (tag == null) {
                throw new JsonParseException(p, "Required field missing: .tag");
            }
            AccessError value;
            if ("invalid_account_type".equals(tag)) {
                value = AccessError.INVALID_ACCOUNT_TYPE;
            } else if ("no_permission".equals(tag)) {
                value = AccessError.NO_PERMISSION;
            } else {
                value = AccessError.OTHER;
            }
            // In object form the remaining fields are skipped so the parser ends after the closing
            // brace, e.g. {".tag":"no_permission","x":1} reads as NO_PERMISSION.
            if (!collapsed) {
                StoneSerializer.skipFields(p);
                StoneSerializer.expectEndObject(p);
            }
            return value;
        }
    }
}
