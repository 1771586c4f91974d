/*
 * Carries a shared-folder member's account id, email and display name as three required strings
 * and converts them to and from JSON. The constructor throws IllegalArgumentException on any null,
 * so every instance it builds has all three. The nested Serializer writes account_id, email and
 * display_name in that order. Reading takes them in any order, skips unknown fields, and throws
 * JsonParseException when one is missing.
 */
package valsavik.userinfo;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dropbox.core.stone.CompositeSerializer;
import com.dropbox.core.stone.StoneSerializer;
import com.dropbox.core.stone.StoneSerializers;
import com.dropbox.core.stone.StructSerializer;

import java.io.IOException;

/**
 * A member account of a shared folder: its id, email and name.
 */
public class V2PlatformParams {
    public final String accountId;
    public final String email;
    public final String displayName;

    public V2PlatformParams(String accountId, String email, String displayName) {
        if (accountId == null) {
            throw new IllegalArgumentException("Required value for 'accountId' is null");
        }
        if (email == null) {
            throw new IllegalArgumentException("Required value for 'email' is null");
        }
        if (displayName == null) {
            throw new IllegalArgumentException("Required value for 'displayName' is null");
        }
        this.accountId = accountId;
        this.email = email;
        this.displayName = displayName;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    @Override
    public String toString() {
        return Serializer.INSTANCE.serialize(this, false);
    }

    public static class Serializer extends StructSerializer<V2PlatformParams> {
        public static final Serializer INSTANCE = new Serializer();

        @Override
        public void serialize(V2PlatformParams value, JsonGenerator g, boolean collapse) throws IOException {
            if (!collapse) {
                // Braces are written only when collapse is false, which lets a caller embed these
                // fields in its own object.
                g.writeStartObject();
            }
            g.writeFieldName("account_id");
            StoneSerializers.string().serialize(value.accountId, g);
            g.writeFieldName("email");
            StoneSerializers.string().serialize(value.email, g);
            g.writeFieldName("display_name");
            StoneSerializers.string().serialize(value.displayName, g);
            if (!collapse) {
                g.writeEndObject();
            }
        }

        @Override
        public V2PlatformParams deserialize(JsonParser p, boolean collapsed) throws IOException {
            String tag = null;
            if (!collapsed) {
                StoneSerializer.expectStartObject(p);
                // A .tag field is read only from an object this method opened itself, and any tag
                // is refused since this type has no subtypes.
                tag = CompositeSerializer.readTag(p);
            }
            if (tag != null) {
                throw new JsonParseException(p, "No subtype found that matches tag: \"" + tag + "\"");
            }
            String accountId = null;
            String email = null;
            String displayName = null;
            // Field order does not matter: {"email":"e","x":1,"account_id":"a","display_name":"d"}
            // sets all three and skips x. A repeated field keeps its last value.
            while (p.currentToken() == JsonToken.FIELD_NAME) {
                String field = p.currentName();
                // Moves from the field name to its value, which each branch then consumes.
                p.nextToken();
                if ("account_id".equals(field)) {
                    accountId = StoneSerializers.string().deserialize(p);
                } else if ("email".equals(field)) {
                    email = StoneSerializers.string().deserialize(p);
                } else if ("display_name".equals(field)) {
                    displayName = StoneSerializers.string().deserialize(p);
                } else {
                    // Unknown fields are consumed whole, nested objects included, so the loop
                    // lands on the next field name.
                    StoneSerializer.skipValue(p);
                }
            }
            // Missing fields are checked in the order account_id, email, display_name, so the
            // first absent one names the error.
            if (accountId == null) {
                throw new JsonParseException(p, "Required field \"account_id\" missing.");
            }
            if (email == null) {
                throw new JsonParseException(p, "Required field \"email\" missing.");
            }
            if (displayName == null) {
                throw new JsonParseException(p, "Required field \"display_name\" missing.");
            }
            if (!collapsed) {
                StoneSerializer.expectEndObject(p);
            }
            // The constructor's null checks cannot fire here, because all three values were
            // checked above.
            return new V2PlatformParams(accountId, email, displayName);
        }
    }
}
