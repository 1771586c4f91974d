/*
 * Carries the two lists of a shared folder's membership and converts them to and from JSON with
 * the Stone serializer. The constructor rejects null lists. Serializer writes the members list
 * under the key users and the invitees list under invitees, each through the element type's own
 * serializer, and reads them back in any order. toString runs the same serializer, so a value
 * prints as its JSON text.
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
import java.util.List;

import java.io.IOException;

/**
 * The members and invitees of a shared folder, as list_folder_members answers them.
 */
public class RequestParams {
    public final List<UserMembershipInfo> members;
    public final List<InviteeMembershipInfo> invitees;

    public RequestParams(List<UserMembershipInfo> members, List<InviteeMembershipInfo> invitees) {
        if (members == null) {
            throw new IllegalArgumentException("Required value for 'members' is null");
        }
        if (invitees == null) {
            throw new IllegalArgumentException("Required value for 'invitees' is null");
        }
        // The caller's lists are stored as given, not copied, so later changes to them show
        // through these fields; empty lists are accepted.
        this.members = members;
        this.invitees = invitees;
    }

    @Override
    public String toString() {
        return Serializer.INSTANCE.serialize(this, false);
    }

    public static class Serializer extends StructSerializer<RequestParams> {
        public static final Serializer INSTANCE = new Serializer();

        @Override
        public void serialize(RequestParams value, JsonGenerator g, boolean collapse) throws IOException {
            // With collapse true the fields go into an object the caller has already opened, so
            // the braces are left to the caller.
            if (!collapse) {
                g.writeStartObject();
            }
            // The JSON key is users although the field is members; the reader below uses the same
            // key.
            g.writeFieldName("users");
            StoneSerializers.list(UserMembershipInfo.Serializer.INSTANCE).serialize(value.members, g);
            g.writeFieldName("invitees");
            StoneSerializers.list(InviteeMembershipInfo.Serializer.INSTANCE).serialize(value.invitees, g);
            if (!collapse) {
                g.writeEndObject();
            }
        }

        @Override
        public RequestParams deserialize(JsonParser p, boolean collapsed) throws IOException {
            String tag = null;
            if (!collapsed) {
                StoneSerializer.expectStartObject(p);
                // A leading .tag field would name a subtype; this struct has none, so any tag is
                // rejected next.
                tag = CompositeSerializer.readTag(p);
            }
            if (tag != null) {
                throw new JsonParseException(p, "No subtype found that matches tag: \"" + tag + "\"");
            }
            List<UserMembershipInfo> members = null;
            List<InviteeMembershipInfo> invitees = null;
            // Keys may come in any order, unknown keys are skipped, and a repeated key keeps its
            // last value; for example {"invitees":[],"users":[],"extra":1} yields empty members
            // and invitees.
            while (p.currentToken() == JsonToken.FIELD_NAME) {
                String field = p.currentName();
                p.nextToken();
                if ("users".equals(field)) {
                    members = StoneSerializers.list(UserMembershipInfo.Serializer.INSTANCE).deserialize(p);
                } else if ("invitees".equals(field)) {
                    invitees = StoneSerializers.list(InviteeMembershipInfo.Serializer.INSTANCE).deserialize(p);
                } else {
                    StoneSerializer.skipValue(p);
                }
            }
            // Both lists are required; a missing key fails here, with the parser position, rather
            // than in the constructor.
            if (members == null) {
                throw new JsonParseException(p, "Required field \"users\" missing.");
            }
            if (invitees == null) {
                throw new JsonParseException(p, "Required field \"invitees\" missing.");
            }
            if (!collapsed) {
                StoneSerializer.expectEndObject(p);
            }
            return new RequestParams(members, invitees);
        }
    }
}
