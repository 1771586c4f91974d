/*
 * Pairs an access level with an invitee's e-mail and converts the pair to and from JSON with
 * Jackson and the stone serializers. The constructor rejects nulls, so every instance holds both
 * fields. The serializer writes access_type and then invitee. It reads the fields in any order,
 * skips unknown ones and fails when either is missing.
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
import valsavik.userinfo.UserEmail;

import java.io.IOException;

/**
 * Someone invited to a shared folder who has not joined yet, and the access offered.
 */
public class InviteeMembershipInfo {
    public final AccessLevel accessType;
    public final UserEmail invitee;

    public InviteeMembershipInfo(AccessLevel accessType, UserEmail invitee) {
        // The checks run in field order, so when both values are null the message names
        // accessType.
        if (accessType == null) {
            throw new IllegalArgumentException("Required value for 'accessType' is null");
        }
        if (invitee == null) {
            throw new IllegalArgumentException("Required value for 'invitee' is null");
        }
        this.accessType = accessType;
        this.invitee = invitee;
    }

    @Override
    public String toString() {
        // Gives the JSON form with its braces, because collapse is false.
        return Serializer.INSTANCE.serialize(this, false);
    }

    public static class Serializer extends StructSerializer<InviteeMembershipInfo> {
        public static final Serializer INSTANCE = new Serializer();

        @Override
        public void serialize(InviteeMembershipInfo value, JsonGenerator g, boolean collapse) throws IOException {
            // With collapse set, the braces are left out so that a caller can write these fields
            // inside an object it has already opened.
            if (!collapse) {
                g.writeStartObject();
            }
            g.writeFieldName("access_type");
            AccessLevel.Serializer.INSTANCE.serialize(value.accessType, g);
            g.writeFieldName("invitee");
            UserEmail.Serializer.INSTANCE.serialize(value.invitee, g);
            if (!collapse) {
                g.writeEndObject();
            }
        }

        @Override
        public InviteeMembershipInfo deserialize(JsonParser p, boolean collapsed) throws IOException {
            String tag = null;
            // Only the uncollapsed form opens the object and reads a tag here. This type has no
            // subtypes, so any tag that readTag returns is rejected.
            if (!collapsed) {
                StoneSerializer.expectStartObject(p);
                tag = CompositeSerializer.readTag(p);
            }
            if (tag != null) {
                throw new JsonParseException(p, "No subtype found that matches tag: \"" + tag + "\"");
            }
            AccessLevel accessType = null;
            UserEmail invitee = null;
            // Each field's value is either read or skipped, which moves the parser on to the next
            // field name or to the closing brace.
            while (p.currentToken() == JsonToken.FIELD_NAME) {
                String field = p.currentName();
                p.nextToken();
                // A repeated field overwrites the earlier value, because the loop simply reassigns
                // it.
                if ("access_type".equals(field)) {
                    accessType = AccessLevel.Serializer.INSTANCE.deserialize(p);
                } else if ("invitee".equals(field)) {
                    invitee = UserEmail.Serializer.INSTANCE.deserialize(p);
                } else {
                    StoneSerializer.skipValue(p);
                }
            }
            if (accessType == null) {
                throw new JsonParseException(p, "Required field \"access_type\" missing.");
            }
            if (invitee == null) {
                throw new JsonParseException(p, "Required field \"invitee\" missing.");
            }
            // The closing brace is checked only by the form that opened the object.
            if (!collapsed) {
                StoneSerializer.expectEndObject(p);
            }
            return new InviteeMembershipInfo(accessType, invitee);
        }
    }
}
