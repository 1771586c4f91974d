package valsavik.sharing;

import com.fasterxml.jackson.core.JsonParseException;
import valsavik.members.Member;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

/**
 * Immutable pairing of one member with that member's device key records. A null member, a null
 * list or a null entry is rejected at construction.
 */
public class MemberKeys {
    public final Member member;
    public final List<DeviceKeyRecord> keys;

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
        // An empty list is accepted. Only null entries are refused, and the list is stored without
        // copying.
        for (DeviceKeyRecord x : keys) {
            if (x == null) {
                throw new IllegalArgumentException(
                        "An item in list 'keys' is null");
            }
        }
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
        return MemberKeysSerializer.INSTANCE.k(this, true);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (obj == null) return false;
        if (obj.getClass().equals(this.getClass())) {
            MemberKeys other = (MemberKeys) obj;
            // Fields are non-null after construction, so calling equals() on them directly cannot
            // throw.
            return ((this.member == other.member) || (this.member.equals(other.member)))
                    && ((this.keys == other.keys) || (this.keys.equals(other.keys)));
        } else return false;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals(), keeping the hashCode contract.
        return Arrays.hashCode(new Object[] {member, keys});
    }

    @Override
    public String toString() {
        return MemberKeysSerializer.INSTANCE.k(this, false);
    }

    static
    public class MemberKeysSerializer extends valsavik.g6.e<MemberKeys> {

        public static final MemberKeysSerializer INSTANCE =
                new MemberKeysSerializer();

        @Override
        public MemberKeys t(valsavik.a8.g p, boolean expectEndObject) {
            try {
                Member member = null;
                List<DeviceKeyRecord> keys = null;

                String tag = null;
                if (!expectEndObject) {
                    valsavik.g6.c.h(p);
                    tag = valsavik.g6.a.r(p);
                }
                if (tag != null) {
                    throw new JsonParseException(p, "No subtype found that matches tag: \"" + tag + "\"");
                }
                // Fields are read in any order, and unknown names are skipped.
                while (p.s() == valsavik.a8.i.FIELD_NAME) {
                    String field = p.r();
                    p.o0();
                    if ("member".equals(field)) {
                        // The member is parsed as a nested object by its own serializer.
                        member = Member.Serializer.INSTANCE.a(p);
                    } else if ("keys".equals(field)) {
                        keys = valsavik.g6.d.f(DeviceKeyRecord.Serializer.INSTANCE)
                            .a(p);
                    } else {
                        valsavik.g6.c.p(p);
                    }
                }
                // Missing required fields fail here, so the constructor's null checks only guard
                // direct callers.
                if (member == null) {
                    throw new JsonParseException(p, "Required field \"member\" missing.");
                }
                if (keys == null) {
                    throw new JsonParseException(p, "Required field \"keys\" missing.");
                }
                MemberKeys value = new MemberKeys(member, keys);
                if (!expectEndObject) {
                    valsavik.g6.c.e(p);
                }
                valsavik.g6.b.a(value, value.toJsonString());
                return value;
            } catch (Throwable t) {
                throw rethrow(t);
            }
        }

        @Override
        public void u(MemberKeys value, valsavik.a8.e g, boolean collapse)
            throws IOException {
            if (!collapse) {
                g.t1();
            }
            g.H("member");
            // The member is written with its own serializer, inside its own braces.
            Member.Serializer.INSTANCE.l(value.member, g);
            g.H("keys");
            valsavik.g6.d.f(DeviceKeyRecord.Serializer.INSTANCE)
                .l(value.keys, g);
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
