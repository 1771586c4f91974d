/*
 * Models a two-case union, either an e-mail address or OTHER, and maps it to and from JSON. The
 * email factory rejects null, and getEmailValue works only on the EMAIL case. The nested
 * Serializer writes EMAIL as an object with a .tag and an email field, and OTHER as the bare
 * string "other". Reading accepts both shapes.
 */
package valsavik.userinfo;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dropbox.core.stone.CompositeSerializer;
import com.dropbox.core.stone.StoneSerializer;
import com.dropbox.core.stone.StoneSerializers;
import com.dropbox.core.stone.UnionSerializer;

import java.io.IOException;

/**
 * An invitee of a shared folder, named by e-mail; any other tag reads as OTHER.
 */
public final class UserEmail {
    /**
     * One shared instance stands for every OTHER value, since OTHER carries no payload.
     */
    public static final UserEmail OTHER = new UserEmail(Tag.OTHER, null);

    public enum Tag {
        EMAIL,
        OTHER
    }

    private final Tag tag;
    private final String emailValue;

    private UserEmail(Tag tag, String emailValue) {
        this.tag = tag;
        this.emailValue = emailValue;
    }

    public static UserEmail email(String value) {
        if (value == null) {
            throw new IllegalArgumentException("Value is null");
        }
        return new UserEmail(Tag.EMAIL, value);
    }

    public Tag tag() {
        return tag;
    }

    public String getEmailValue() {
        if (tag != Tag.EMAIL) {
            // Guards against reading the address of OTHER, whose value is null.
            throw new IllegalStateException("Invalid tag: required Tag.EMAIL, but was Tag." + tag.name());
        }
        return emailValue;
    }

    @Override
    public String toString() {
        return Serializer.INSTANCE.serialize(this, false);
    }

    public static class Serializer extends UnionSerializer<UserEmail> {
        public static final Serializer INSTANCE = new Serializer();

        @Override
        public void serialize(UserEmail value, JsonGenerator g) throws IOException {
            if (value.tag == Tag.EMAIL) {
                g.writeStartObject();
                writeTag("email", g);
                g.writeFieldName("email");
                StoneSerializers.string().serialize(value.emailValue, g);
                g.writeEndObject();
            } else {
                g.writeString("other");
            }
        }

        @Override
        public UserEmail deserialize(JsonParser p) throws IOException {
            String tag;
            boolean collapsed;
            // A bare string is the collapsed form: a tag with no fields.
            if (p.currentToken() == JsonToken.VALUE_STRING) {
                tag = StoneSerializer.getStringValue(p);
                p.nextToken();
                collapsed = true;
            } else {
                StoneSerializer.expectStartObject(p);
                tag = CompositeSerializer.readTag(p);
                collapsed = false;
            }
            if (tag == null) {
                throw new JsonParseException(p, "Required field missing: .tag");
            }
            UserEmail value;
            if ("email".equals(tag)) {
                // Requires the next field to be named email and reads its string.
                StoneSerializer.expectField("email", p);
                value = UserEmail.email(StoneSerializers.string().deserialize(p));
            } else {
                // Any tag other than email, "other" included, maps to the shared OTHER instead of
                // failing.
                value = UserEmail.OTHER;
            }
            if (!collapsed) {
                // Skips whatever fields remain, such as the payload of an unknown tag, before
                // checking the closing brace.
                StoneSerializer.skipFields(p);
                StoneSerializer.expectEndObject(p);
            }
            return value;
        }
    }
}
