package valsavik.sharing;

import com.fasterxml.jackson.core.JsonParseException;
import valsavik.members.Member;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Immutable pair of a shared folder id and its members. The constructor checks every value, so a
 * built instance never holds a null id, a null list or a null member.
 */
public class SharedFolderMembers {
    public final String sharedFolderId;
    public final List<Member> members;

    public SharedFolderMembers(String sharedFolderId, List<Member> members) {
        if (sharedFolderId == null) {
            throw new IllegalArgumentException(
                    "Required value for 'sharedFolderId' is null");
        }
        // The id must be non-empty and contain only letters, digits, '-', '_' and ':'. For example
        // "ns:123_a" passes, while "" or "a b" throws.
        if (!Pattern.matches("[-_0-9a-zA-Z:]+", sharedFolderId)) {
            throw new IllegalArgumentException(
                    "String 'sharedFolderId' does not match pattern");
        }
        this.sharedFolderId = sharedFolderId;

        if (members == null) {
            throw new IllegalArgumentException(
                    "Required value for 'members' is null");
        }
        // Each element is checked before the list is stored, so one null item rejects the whole
        // object. The list itself is kept as given, not copied.
        for (Member x : members) {
            if (x == null) {
                throw new IllegalArgumentException(
                        "An item in list 'members' is null");
            }
        }
        this.members = members;
    }

    public String toJsonString() {
        return SharedFolderMembersSerializer.INSTANCE.k(this, true);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (obj == null) return false;
        if (obj.getClass().equals(this.getClass())) {
            SharedFolderMembers other = (SharedFolderMembers) obj;
            // The reference test comes first, so identical or interned fields skip equals(). Both
            // fields are known to be non-null after construction.
            return ((this.sharedFolderId == other.sharedFolderId) || (this.sharedFolderId.equals(other.sharedFolderId)))
                    && ((this.members == other.members) || (this.members.equals(other.members)));
        } else return false;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals() compares, so equal objects get equal hash
        // codes.
        return Arrays.hashCode(new Object[] {sharedFolderId, members});
    }

    @Override
    public String toString() {
        return SharedFolderMembersSerializer.INSTANCE.k(this, false);
    }

    static
    public class SharedFolderMembersSerializer extends valsavik.g6.e<SharedFolderMembers> {

        public static final SharedFolderMembersSerializer INSTANCE =
                new SharedFolderMembersSerializer();

        @Override
        public SharedFolderMembers t(valsavik.a8.g p, boolean expectEndObject) {
            try {
                String sharedFolderId = null;
                List<Member> members = null;

                String tag = null;
                if (!expectEndObject) {
                    valsavik.g6.c.h(p);
                    tag = valsavik.g6.a.r(p);
                }
                if (tag != null) {
                    throw new JsonParseException(p, "No subtype found that matches tag: \"" + tag + "\"");
                }
                // Fields may come in any order. Unknown fields are skipped, so newer payloads with
                // extra fields still parse.
                while (p.s() == valsavik.a8.i.FIELD_NAME) {
                    String field = p.r();
                    p.o0();
                    if ("shared_folder_id".equals(field)) {
                        sharedFolderId = valsavik.g6.d.j()
                            .a(p);
                    } else if ("members".equals(field)) {
                        members = valsavik.g6.d.f(Member.Serializer.INSTANCE)
                            .a(p);
                    } else {
                        valsavik.g6.c.p(p);
                    }
                }
                // Absent required fields are reported as parse errors before the constructor runs,
                // which gives JSON-level messages rather than IllegalArgumentException.
                if (sharedFolderId == null) {
                    throw new JsonParseException(p, "Required field \"shared_folder_id\" missing.");
                }
                if (members == null) {
                    throw new JsonParseException(p, "Required field \"members\" missing.");
                }
                SharedFolderMembers value = new SharedFolderMembers(sharedFolderId, members);
                if (!expectEndObject) {
                    valsavik.g6.c.e(p);
                }
                valsavik.g6.b.a(value, value.toJsonString());
                return value;
            } catch (Throwable t) {
                // The throw is required for the compiler, but rethrow() never returns. It passes
                // the original exception through unchanged, checked or not.
                throw rethrow(t);
            }
        }

        @Override
        public void u(SharedFolderMembers value, valsavik.a8.e g, boolean collapse)
            throws IOException {
            if (!collapse) {
                g.t1();
            }
            g.H("shared_folder_id");
            valsavik.g6.d.j()
                .l(value.sharedFolderId, g);
            g.H("members");
            valsavik.g6.d.f(Member.Serializer.INSTANCE)
                .l(value.members, g);
            if (!collapse) {
                g.E();
            }
        }

        // Throws a checked exception without declaring it.
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
