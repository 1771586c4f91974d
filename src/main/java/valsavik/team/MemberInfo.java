package valsavik.team;

import com.fasterxml.jackson.core.JsonParseException;
import valsavik.a8.JsonGenerator;
import valsavik.a8.JsonParser;
import valsavik.a8.JsonToken;

import java.io.IOException;

/**
 * Information about a team member.
 */
public class MemberInfo {

  /**
   * User ID of the member.
   */
  public final long uid;

  /**
   * Team member's email.
   */
  public final String email;

  /**
   * Team member's role.
   */
  public final String role;

  /**
   * Team member's linked user ID.
   */
  public final String linkedUserId;

  /**
   * Information about a team member.
   * @param uid User ID of the member.
   * @param email Team member's email.
   * @param role Team member's role.
   * @param linkedUserId Team member's linked user ID.
   */
  public MemberInfo(long uid, String email, String role, String linkedUserId) {
    // uid may be any long. The three strings are rejected when null, so every instance holds
    // non-null strings.
    this.uid = uid;
    if (email == null) {
      throw new IllegalArgumentException("Required value for 'email' is null");
    }
    this.email = email;
    if (role == null) {
      throw new IllegalArgumentException("Required value for 'role' is null");
    }
    this.role = role;
    if (linkedUserId == null) {
      throw new IllegalArgumentException("Required value for 'linkedUserId' is null");
    }
    this.linkedUserId = linkedUserId;
  }

  /**
   * Returns a JSON String that represents this object.
   */
  public String toJson() {
    return Serializer.INSTANCE.k(this, true);
  }

  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    } else if (obj == null) {
      return false;
    } else if (obj.getClass().equals(this.getClass())) {
      MemberInfo other = (MemberInfo) obj;
      // The constructor forbids null strings, so calling equals on this side cannot throw. Classes
      // must match exactly.
      return (this.uid == other.uid)
             && ((this.email == other.email) || (this.email.equals(other.email)))
          && ((this.role == other.role) || (this.role.equals(other.role)))
          && ((this.linkedUserId == other.linkedUserId) || (this.linkedUserId.equals(other.linkedUserId)));
    } else {
      return false;
    }
  }

  public int hashCode() {
    // Uses the same four fields as equals, so equal members hash alike.
    return java.util.Arrays.hashCode(new Object [] {uid, email, role, linkedUserId});
  }

  /**
   * Returns a String that represents this object.
   */
  public String toString() {
    return Serializer.INSTANCE.k(this, false);
  }

  public static class Serializer extends valsavik.g6.e<MemberInfo> {

    public static final Serializer INSTANCE = new Serializer();


    /**
     * All four fields are always written. uid goes through the same writer as the long fields, and
     * the strings go through another one.
     */
    @Override
    public void u(MemberInfo value, JsonGenerator g, boolean collapse)
        throws IOException {
      if (!collapse) {
        g.t1();
      }
      g.H("uid");
      valsavik.g6.d.e().l(value.uid, g);
      g.H("email");
      valsavik.g6.d.j().l(value.email, g);
      g.H("role");
      valsavik.g6.d.j().l(value.role, g);
      g.H("linked_user_id");
      valsavik.g6.d.j().l(value.linkedUserId, g);
      if (!collapse) {
        g.E();
      }
    }

    @Override
    public MemberInfo t(JsonParser p, boolean collapsed) {
      try {
        Long uid = null;
        String email = null;
        String role = null;
        String linkedUserId = null;
        // tag is only read when collapsed is false. Any non-null tag fails the parse.
        String tag = null;
        if (!collapsed) {
          valsavik.g6.c.h(p);
          tag = valsavik.g6.a.r(p);
        }
        if (tag != null) {
          throw new JsonParseException(p, "No subtype found that matches tag: \"" + tag + "\"");
        }
        while (p.s() == JsonToken.FIELD_NAME) {
          String field = p.r();
          p.o0();
          if ("uid".equals(field)) {
            uid = (Long)valsavik.g6.d.e().a(p);
          }
          else if ("email".equals(field)) {
            email = (String)valsavik.g6.d.j().a(p);
          }
          else if ("role".equals(field)) {
            role = (String)valsavik.g6.d.j().a(p);
          }
          else if ("linked_user_id".equals(field)) {
            linkedUserId = (String)valsavik.g6.d.j().a(p);
          }
          else {
            valsavik.g6.c.p(p);
          }
        }
        // These checks run before construction, so a missing field is reported as a parse error
        // with the parser position instead of an IllegalArgumentException. An empty string still
        // passes.
        if (uid == null) {
          throw new JsonParseException(p, "Required field \"uid\" missing.");
        }
        if (email == null) {
          throw new JsonParseException(p, "Required field \"email\" missing.");
        }
        if (role == null) {
          throw new JsonParseException(p, "Required field \"role\" missing.");
        }
        if (linkedUserId == null) {
          throw new JsonParseException(p, "Required field \"linked_user_id\" missing.");
        }
        // The non-null checks above mean this constructor cannot throw for a null value.
        MemberInfo value = new MemberInfo(uid, email, role, linkedUserId);
        if (!collapsed) {
          valsavik.g6.c.e(p);
        }
        valsavik.g6.b.a(value, value.toJson());
        return value;
      } catch (Throwable t) {
        // Checked exceptions propagate unchanged and are not wrapped.
        throw rethrow(t);
      }
    }

    /**
     * Rethrows any throwable without declaring it.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
    }
  }
}
