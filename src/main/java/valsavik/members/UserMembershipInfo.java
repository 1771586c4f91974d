/*
 * Pairs a user with its AccessLevel and maps the pair to and from a JSON object with the keys
 * access_type and user. The constructor requires both values. Serializer hands each field to
 * AccessLevel's serializer or V2PlatformParams' own serializer, and toString prints the JSON this
 * produces.
 */
package valsavik.members;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dropbox.core.stone.CompositeSerializer;
import com.dropbox.core.stone.StoneSerializer;
import com.dropbox.core.stone.StoneSerializers;
import com.dropbox.core.stone.StructSerializer;
import com.dropbox.core.v2.sharing.AccessLevel;
import valsavik.userinfo.V2PlatformParams;

import java.io.IOException;

/**
 * A member of a shared folder and its access.
 */
public class UserMembershipInfo {
    public final AccessLevel accessType;
    public final V2PlatformParams user;

    public UserMembershipInfo(AccessLevel accessType, V2PlatformParams user) {
        if (accessType == null) {
            throw new IllegalArgumentException("Required value for 'accessType' is null");
        }
        if (user == null) {
            throw new IllegalArgumentException("Required value for 'user' is null");
        }
        this.accessType = accessType;
        this.user = user;
    }

    @Override
    public String toString() {
        return Serializer.INSTANCE.serialize(this, false);
    }

    public static class Serializer extends StructSerializer<UserMembershipInfo> {
        public static final Serializer INSTANCE = new Serializer();

        @Override
        public void serialize(UserMembershipInfo value, JsonGenerator g, boolean collapse) throws IOException {
            // Braces are written only when not collapsed; in the collapsed form the caller owns
            // the enclosing object.
            if (!collapse) {
                g.writeStartObject();
            }
            g.writeFieldName("access_type");
            // access_type is written before user, but the reader below does not depend on that
            // order.
            AccessLevel.Serializer.INSTANCE.serialize(value.accessType, g);
            g.writeFieldName("user");
            V2PlatformParams.Serializer.INSTANCE.serialize(value.user, g);
            if (!collapse) {
                g.writeEndObject();
            }
        }

        @Override
        public UserMembershipInfo deserialize(JsonParser p, boolean collapsed) throws IOException {
            String tag = null;
            if (!collapsed) {
                StoneSerializer.expectStartObject(p);
                // A .tag at the start of the object would name a subtype; this struct has none, so
                // the check below fails on any tag.
                tag = CompositeSerializer.readTag(p);
            }
            if (tag != null) {
                throw new JsonParseException(p, "No subtype found that matches tag: \"" + tag + "\"");
            }
            AccessLevel accessType = null;
            V2PlatformParams user = null;
            // Reads keys until the closing brace; unrecognised keys are skipped and a repeated key
            // overwrites the earlier value, so {"user":{...},"access_type":...} parses the same as
            // the reverse order.
            while (p.currentToken() == JsonToken.FIELD_NAME) {
                String field = p.currentName();
                p.nextToken();
                if ("access_type".equals(field)) {
                    accessType = AccessLevel.Serializer.INSTANCE.deserialize(p);
                } else if ("user".equals(field)) {
                    user = V2PlatformParams.Serializer.INSTANCE.deserialize(p);
                } else {
                    StoneSerializer.skipValue(p);
                }
            }
            // Both fields are required, so an object lacking either raises JsonParseException
            // before the constructor's IllegalArgumentException can be reached.
            if (accessType == null) {
                throw new JsonParseException(p, "Required field \"access_type\" missing.");
            }
            if (user == null) {
                throw new JsonParseException(p, "Required field \"user\" missing.");
            }
            // Consuming the closing brace leaves the parser on the next token for whatever
            // encloses this object, such as an element of the users list.
            if (!collapsed) {
                StoneSerializer.expectEndObject(p);
            }
            return new UserMembershipInfo(accessType, user);
        }
    }
}
