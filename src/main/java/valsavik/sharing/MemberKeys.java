/*
 * Pairs one Member with that member's list of DeviceKeyRecord entries, and serializes them as a
 * JSON object with the fields "member" and "keys". Nested serializers handle each part:
 * Member.Serializer for the member, and a list serializer over DeviceKeyRecord.Serializer for the
 * keys. Values read from JSON pass through the same constructor, so the non-null rules apply to
 * deserialized input too.
 */
package valsavik.sharing;

import com.fasterxml.jackson.core.JsonParseException;
import valsavik.members.Member;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public class MemberKeys {
    public final Member member;
    public final List<DeviceKeyRecord> keys;

    /**
     * Both arguments must be non-null, and so must each entry in keys. An empty list is accepted.
     */
    public MemberKeys(Member member, List<DeviceKeyRecord> keys) {
        if (member == null) {
            throw new IllegalArgumentException(
                    "Required value for 'member' is null");
        }
        this.member = member;

        if (keys == null) {
            throw new IllegalArgumentException(
                    "Required value for 'keys' is null");
        }
        for (DeviceKeyRecord x : keys) {
            if (x == null) {
                throw new IllegalArgumentException(
                        "An item in list 'keys' is null");
            }
        }
        // The list is kept by reference without copying, so later changes to the caller's list
        // show through this object and its getter.
        this.keys = keys;
    }

    /**
     * @return The list of keys.
     */
    public List<DeviceKeyRecord> getKeys() {
        return keys;
    }

    /**
     * @return The member.
     */
    public Member getMember() {
        return member;
    }

    public String toJsonString() {
        return MemberKeysSerializer.INSTANCE.serialize(this, true);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (obj == null) return false;
        if (obj.getClass().equals(this.getClass())) {
            MemberKeys other = (MemberKeys) obj;
            // List equality compares the entries in order. The same keys in a different order make
            // the objects unequal.
            return ((this.member == other.member) || (this.member.equals(other.member)))
                    && ((this.keys == other.keys) || (this.keys.equals(other.keys)));
        } else return false;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal objects get equal hash codes.
        return Arrays.hashCode(new Object[] {member, keys});
    }

    @Override
    public String toString() {
        return MemberKeysSerializer.INSTANCE.serialize(this, false);
    }

    static
    public class MemberKeysSerializer extends com.dropbox.core.stone.StructSerializer<MemberKeys> {

        public static final MemberKeysSerializer INSTANCE =
                new MemberKeysSerializer();

        @Override
        public MemberKeys deserialize(com.fasterxml.jackson.core.JsonParser p, boolean expectEndObject) {
            try {
                Member member = null;
                List<DeviceKeyRecord> keys = null;

                String tag = null;
                // When expectEndObject is false, this method reads the opening brace and an
                // optional ".tag" itself. Any tag is rejected below, because this struct has no
                // subtypes.
                if (!expectEndObject) {
                    com.dropbox.core.stone.StoneSerializer.expectStartObject(p);
                    tag = com.dropbox.core.stone.CompositeSerializer.readTag(p);
                }
                if (tag != null) {
                    throw new JsonParseException(p, "No subtype found that matches tag: \"" + tag + "\"");
                }
                while (p.currentToken() == com.fasterxml.jackson.core.JsonToken.FIELD_NAME) {
                    String field = p.currentName();
                    p.nextToken();
                    if ("member".equals(field)) {
                        // Parsing the nested member is handed over entirely to Member's own
                        // serializer.
                        member = Member.Serializer.INSTANCE.deserialize(p);
                    } else if ("keys".equals(field)) {
                        keys = com.dropbox.core.stone.StoneSerializers.list(DeviceKeyRecord.Serializer.INSTANCE)
                            .deserialize(p);
                    } else {
                        // Unknown fields are skipped with their values. A repeated "member" or
                        // "keys" field keeps the last value.
                        com.dropbox.core.stone.StoneSerializer.skipValue(p);
                    }
                }
                // The missing-field checks run after all fields are read, since the order of
                // fields is not fixed.
                if (member == null) {
                    throw new JsonParseException(p, "Required field \"member\" missing.");
                }
                if (keys == null) {
                    throw new JsonParseException(p, "Required field \"keys\" missing.");
                }
                MemberKeys value = new MemberKeys(member, keys);
                if (!expectEndObject) {
                    com.dropbox.core.stone.StoneSerializer.expectEndObject(p);
                }
                com.dropbox.core.stone.StoneDeserializerLogger.log(value, value.toJsonString());
                return value;
            } catch (Throwable t) {
                // Rethrows the caught exception unchanged, including checked parser exceptions
                // that are not declared.
                throw rethrow(t);
            }
        }

        @Override
        public void serialize(MemberKeys value, com.fasterxml.jackson.core.JsonGenerator g, boolean collapse)
            throws IOException {
            // With collapse set, only the two fields are written, into an object the caller has
            // already opened.
            if (!collapse) {
                g.writeStartObject();
            }
            g.writeFieldName("member");
            Member.Serializer.INSTANCE.serialize(value.member, g);
            g.writeFieldName("keys");
            com.dropbox.core.stone.StoneSerializers.list(DeviceKeyRecord.Serializer.INSTANCE)
                .serialize(value.keys, g);
            if (!collapse) {
                g.writeEndObject();
            }
        }

        // Throws a checked exception without declaring it.
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
