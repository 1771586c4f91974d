/*
 * Pairs a shared-folder ID with the list of members of that folder, and serializes them as a JSON
 * object with the fields "shared_folder_id" and "members". The constructor checks the ID against a
 * character pattern and checks the list for nulls. Deserialization builds the value through that
 * same constructor, so input read from JSON is validated the same way. Each member is read and
 * written by Member's own serializer.
 */
package valsavik.sharing;

import com.fasterxml.jackson.core.JsonParseException;
import valsavik.members.Member;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

public class SharedFolderMembers {
    public final String sharedFolderId;
    public final List<Member> members;

    public SharedFolderMembers(String sharedFolderId, List<Member> members) {
        if (sharedFolderId == null) {
            throw new IllegalArgumentException(
                    "Required value for 'sharedFolderId' is null");
        }
        // The ID must be non-empty and made only of letters, digits, '-', '_' and ':'. For
        // example, "abc:12_x" passes, while "abc 12" (space) and "" both fail.
        if (!Pattern.matches("[-_0-9a-zA-Z:]+", sharedFolderId)) {
            throw new IllegalArgumentException(
                    "String 'sharedFolderId' does not match pattern");
        }
        this.sharedFolderId = sharedFolderId;

        if (members == null) {
            throw new IllegalArgumentException(
                    "Required value for 'members' is null");
        }
        // An empty members list is allowed. Only null entries are rejected.
        for (Member x : members) {
            if (x == null) {
                throw new IllegalArgumentException(
                        "An item in list 'members' is null");
            }
        }
        // The list is stored by reference without copying, so later changes to the caller's list
        // show through this object.
        this.members = members;
    }

    public String toJsonString() {
        return SharedFolderMembersSerializer.INSTANCE.serialize(this, true);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (obj == null) return false;
        if (obj.getClass().equals(this.getClass())) {
            SharedFolderMembers other = (SharedFolderMembers) obj;
            // The constructor makes both fields non-null, so these equals calls cannot throw.
            // Member lists are compared in order.
            return ((this.sharedFolderId == other.sharedFolderId) || (this.sharedFolderId.equals(other.sharedFolderId)))
                    && ((this.members == other.members) || (this.members.equals(other.members)));
        } else return false;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, in the same order.
        return Arrays.hashCode(new Object[] {sharedFolderId, members});
    }

    @Override
    public String toString() {
        return SharedFolderMembersSerializer.INSTANCE.serialize(this, false);
    }

    static
    public class SharedFolderMembersSerializer extends com.dropbox.core.stone.StructSerializer<SharedFolderMembers> {

        /**
         * The nested class declares no fields of its own, so this single instance can be reused.
         */
        public static final SharedFolderMembersSerializer INSTANCE =
                new SharedFolderMembersSerializer();

        @Override
        public SharedFolderMembers deserialize(com.fasterxml.jackson.core.JsonParser p, boolean expectEndObject) {
            try {
                String sharedFolderId = null;
                List<Member> members = null;

                String tag = null;
                // Without expectEndObject, this method reads the opening brace and an optional
                // ".tag" itself. Any tag found is rejected below.
                if (!expectEndObject) {
                    com.dropbox.core.stone.StoneSerializer.expectStartObject(p);
                    tag = com.dropbox.core.stone.CompositeSerializer.readTag(p);
                }
                if (tag != null) {
                    throw new JsonParseException(p, "No subtype found that matches tag: \"" + tag + "\"");
                }
                // Each pass consumes one field name and its value, until the parser reaches the
                // end of the fields.
                while (p.currentToken() == com.fasterxml.jackson.core.JsonToken.FIELD_NAME) {
                    String field = p.currentName();
                    p.nextToken();
                    if ("shared_folder_id".equals(field)) {
                        sharedFolderId = com.dropbox.core.stone.StoneSerializers.string()
                            .deserialize(p);
                    } else if ("members".equals(field)) {
                        members = com.dropbox.core.stone.StoneSerializers.list(Member.Serializer.INSTANCE)
                            .deserialize(p);
                    } else {
                        // Unknown fields are skipped. A repeated known field keeps its last value.
                        com.dropbox.core.stone.StoneSerializer.skipValue(p);
                    }
                }
                // These checks run after the loop because the two fields may come in either order.
                if (sharedFolderId == null) {
                    throw new JsonParseException(p, "Required field \"shared_folder_id\" missing.");
                }
                if (members == null) {
                    throw new JsonParseException(p, "Required field \"members\" missing.");
                }
                // A present ID that fails the pattern raises IllegalArgumentException from the
                // constructor, not JsonParseException, and rethrow passes it through unchanged.
                SharedFolderMembers value = new SharedFolderMembers(sharedFolderId, members);
                if (!expectEndObject) {
                    com.dropbox.core.stone.StoneSerializer.expectEndObject(p);
                }
                // Each successful read also builds the pretty JSON string and passes it to the
                // logger.
                com.dropbox.core.stone.StoneDeserializerLogger.log(value, value.toJsonString());
                return value;
            } catch (Throwable t) {
                // Rethrows the original exception, including checked parser exceptions that
                // deserialize does not declare.
                throw rethrow(t);
            }
        }

        @Override
        public void serialize(SharedFolderMembers value, com.fasterxml.jackson.core.JsonGenerator g, boolean collapse)
            throws IOException {
            // With collapse set, the braces are left out so the fields are written into an object
            // the caller has opened.
            if (!collapse) {
                g.writeStartObject();
            }
            g.writeFieldName("shared_folder_id");
            com.dropbox.core.stone.StoneSerializers.string()
                .serialize(value.sharedFolderId, g);
            g.writeFieldName("members");
            com.dropbox.core.stone.StoneSerializers.list(Member.Serializer.INSTANCE)
                .serialize(value.members, g);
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
