/*
 * Wraps a single required Member and converts it to and from a JSON object whose only known field
 * is "member". The nested value is handed to Member's own serializer in both directions. The
 * constructor rejects null. Deserialization skips unknown fields, requires "member", builds the
 * instance through the constructor and logs the resulting JSON.
 */
package valsavik.sharing;

import com.fasterxml.jackson.core.JsonParseException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import valsavik.members.Member;
import com.dropbox.core.stone.CompositeSerializer;
import com.dropbox.core.stone.StoneDeserializerLogger;
import com.dropbox.core.stone.StoneSerializer;
import com.dropbox.core.stone.StructSerializer;

import java.io.IOException;
import java.util.Arrays;

public class MemberInfo {
    public final Member member;

    public MemberInfo(Member member) {
        if(member == null) {
            throw new IllegalArgumentException("Required value for \'member\' is null");
        } else {
            this.member = member;
        }
    }

    /**
     * toJsonString and toString use the same serializer and differ only in the boolean flag they
     * pass.
     */
    public String toJsonString() {
        return MemberInfo.Serializer.INSTANCE.serialize(this, true);
    }

    @Override
    public boolean equals(Object obj) {
        if(obj == this) {
            return true;
        } else if(obj == null) {
            return false;
        } else if(obj.getClass().equals(this.getClass())) {
            MemberInfo other = (MemberInfo)obj;
            // Identical references short-circuit; otherwise equality is delegated to
            // Member.equals.
            return this.member == other.member || this.member.equals(other.member);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // The hash comes from the single member field, which matches what equals compares.
        return Arrays.hashCode(new Object[]{this.member});
    }

    @Override
    public String toString() {
        return MemberInfo.Serializer.INSTANCE.serialize(this, false);
    }

    public static class Serializer extends StructSerializer<MemberInfo> {
        public static final MemberInfo.Serializer INSTANCE = new MemberInfo.Serializer();

        @Override
        public void serialize(MemberInfo value, JsonGenerator generator, boolean collapse) throws IOException {
            // With collapse set, this object's braces are omitted and only the "member" field is
            // written into the caller's open object.
            if(!collapse) {
                generator.writeStartObject();
            }

            generator.writeFieldName("member");
            // Member's serializer is called without a collapse flag, so it writes the member as
            // the complete value of the field.
            Member.Serializer.INSTANCE.serialize(value.member, generator);
            if(!collapse) {
                generator.writeEndObject();
            }

        }

        @Override
        public MemberInfo deserialize(JsonParser parser, boolean collapsed) throws IOException {
            // A collapsed value is already inside its enclosing object and carries no tag
            String tag = null;
            if(!collapsed) {
                StoneSerializer.expectStartObject(parser);
                tag = CompositeSerializer.readTag(parser);
            }

            if(tag != null) {
                throw new JsonParseException(parser, "No subtype found that matches tag: \"" + tag + "\"");
            } else {
                Member member = null;

                // Reads fields until the closing brace. A repeated "member" replaces the earlier
                // one, and any other field is skipped along with its whole value.
                while(parser.currentToken() == JsonToken.FIELD_NAME) {
                    String field = parser.getCurrentName();
                    parser.nextToken();
                    if("member".equals(field)) {
                        member = Member.Serializer.INSTANCE.deserialize(parser);
                    } else {
                        StoneSerializer.skipValue(parser);
                    }
                }

                // A missing "member" field is a parse error, reported before the constructor's own
                // null check could run.
                if(member == null) {
                    throw new JsonParseException(parser, "Required field \"member\" missing.");
                } else {
                    MemberInfo value = new MemberInfo(member);
                    // Only the object form consumes its closing brace; a collapsed read leaves it
                    // to the enclosing reader.
                    if(!collapsed) {
                        StoneSerializer.expectEndObject(parser);
                    }

                    // Logs the value re-serialized through toJsonString once the whole object has
                    // been read.
                    StoneDeserializerLogger.log(value, value.toJsonString());
                    return value;
                }
            }
        }
    }
}
