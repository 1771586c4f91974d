/*
 * A tagged union in which a member is an account id string, an e-mail string or OTHER, and OTHER
 * carries no value. The factories reject null values, and each getter throws unless the tag
 * matches, so callers check tag() first. The serializer writes OTHER as the bare string "other"
 * and the other kinds as an object. Reading accepts both forms and maps any unknown tag to OTHER.
 */
package valsavik.members;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dropbox.core.stone.CompositeSerializer;
import com.dropbox.core.stone.StoneSerializer;
import com.dropbox.core.stone.StoneSerializers;
import com.dropbox.core.stone.UnionSerializer;

import java.io.IOException;
import java.util.Arrays;

/**
 * A sharing member, named by account id or by e-mail; any other tag reads as OTHER.
 */
public final class Member {
    /**
     * One shared instance, which the reader returns for every unrecognized tag.
     */
    public static final Member OTHER = new Member(Tag.OTHER, null);

    public enum Tag {
        DROPBOX_ID,
        EMAIL,
        OTHER
    }

    private final Tag tag;
    /**
     * value is null only for OTHER.
     */
    private final String value;

    private Member(Tag tag, String value) {
        this.tag = tag;
        this.value = value;
    }

    public static Member dropboxId(String value) {
        if (value == null) {
            throw new IllegalArgumentException("Value is null");
        }
        return new Member(Tag.DROPBOX_ID, value);
    }

    public static Member fromEmail(String value) {
        if (value == null) {
            throw new IllegalArgumentException("Value is null");
        }
        return new Member(Tag.EMAIL, value);
    }

    public Tag tag() {
        return tag;
    }

    public String getDropboxIdValue() {
        if (tag != Tag.DROPBOX_ID) {
            throw new IllegalStateException("Invalid tag: required Tag.DROPBOX_ID, but was Tag." + tag.name());
        }
        return value;
    }

    public String getEmailValue() {
        if (tag != Tag.EMAIL) {
            throw new IllegalStateException("Invalid tag: required Tag.EMAIL, but was Tag." + tag.name());
        }
        return value;
    }

    @Override
    public boolean equals(Object obj) {
        // Two members are equal when their tags match and their values are equal, with two nulls
        // counting as equal, so any two OTHER members are equal.
        return obj instanceof Member && ((Member) obj).tag == tag
            && (value == null ? ((Member) obj).value == null : value.equals(((Member) obj).value));
    }

    @Override
    public int hashCode() {
        // Hashes the tag and value together, consistent with equals.
        return Arrays.hashCode(new Object[]{tag, value});
    }

    @Override
    public String toString() {
        return Serializer.INSTANCE.serialize(this, false);
    }

    public static class Serializer extends UnionSerializer<Member> {
        public static final Serializer INSTANCE = new Serializer();

        @Override
        public void serialize(Member value, JsonGenerator g) throws IOException {
            if (value.tag == Tag.OTHER) {
                g.writeString("other");
                return;
            }
            // Any tag other than EMAIL here is DROPBOX_ID, because OTHER has already returned. The
            // object holds the tag and then a field of the same name that carries the string.
            String name = value.tag == Tag.EMAIL ? "email" : "dropbox_id";
            g.writeStartObject();
            writeTag(name, g);
            g.writeFieldName(name);
            StoneSerializers.string().serialize(value.value, g);
            g.writeEndObject();
        }

        @Override
        public Member deserialize(JsonParser p) throws IOException {
            String tag;
            boolean collapsed;
            // A bare string is the collapsed form, which carries only a tag, as written for OTHER.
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
            Member value;
            if ("dropbox_id".equals(tag)) {
                // The next field must have the tag's name before its string is read.
                StoneSerializer.expectField("dropbox_id", p);
                value = Member.dropboxId(StoneSerializers.string().deserialize(p));
            } else if ("email".equals(tag)) {
                StoneSerializer.expectField("email", p);
                value = Member.fromEmail(StoneSerializers.string().deserialize(p));
            } else {
                // Any other tag, "other" included, maps to OTHER, and its remaining fields are
                // left for skipFields.
                value = Member.OTHER;
            }
            if (!collapsed) {
                // Discards any fields left before the closing brace, so extra fields are ignored.
                StoneSerializer.skipFields(p);
                StoneSerializer.expectEndObject(p);
            }
            return value;
        }
    }
}
