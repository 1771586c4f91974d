/*
 * Holds one user's membership in a group: admin flag, optional admin role, membership type, join
 * state and whether suggesting members is enabled. The constructor rejects a null membership type
 * or join state, so those two fields are non-null in every instance, while adminRole may be null.
 * The nested Serializer's shared INSTANCE backs toJson, toString and parsing. It omits admin_role
 * when it is null and treats it as optional on input, so such an object survives a round trip
 * unchanged.
 */
package valsavik.team;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * A group's membership information.
 */
public class GroupMembership {

  /**
   * Whether the user is an admin.
   */
  public final boolean isAdmin;

  /**
   * The admin role of the user, or null.
   */
  public final String adminRole;

  /**
   * The type of group membership.
   */
  public final String membershipType;

  /**
   * The join state of the membership.
   */
  public final String joinState;

  /**
   * Whether suggesting members is enabled.
   */
  public final boolean suggestMembersEnabled;

  /**
   * A group's membership information.
   * @param isAdmin Whether the user is an admin.
   * @param membershipType The type of group membership.
   * @param joinState The join state of the membership.
   * @param suggestMembersEnabled Whether suggesting members is enabled.
   * @param adminRole The admin role of the user, or null.
   */
  public GroupMembership(boolean isAdmin, String membershipType, String joinState,
                         boolean suggestMembersEnabled, String adminRole) {
    this.isAdmin = isAdmin;
    this.adminRole = adminRole;
    // Only adminRole may be null. These two string checks are what let equals call
    // membershipType.equals and joinState.equals without a null guard.
    if (membershipType == null) {
      throw new IllegalArgumentException("Required value for 'membershipType' is null");
    }
    this.membershipType = membershipType;
    if (joinState == null) {
      throw new IllegalArgumentException("Required value for 'joinState' is null");
    }
    this.joinState = joinState;
    this.suggestMembersEnabled = suggestMembersEnabled;
  }

  /**
   * Returns a JSON String that represents this object.
   */
  public String toJson() {
    return Serializer.INSTANCE.serialize(this, true);
  }

  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    } else if (obj == null) {
      return false;
    } else if (obj.getClass().equals(this.getClass())) {
      GroupMembership other = (GroupMembership) obj;
      // The adminRole term is the one null-aware comparison: two nulls match through ==, and a
      // null on only one side makes the result false.
      return (this.isAdmin == other.isAdmin)
          && ((this.membershipType == other.membershipType) || (this.membershipType.equals(other.membershipType)))
          && ((this.joinState == other.joinState) || (this.joinState.equals(other.joinState)))
          && (this.suggestMembersEnabled == other.suggestMembersEnabled)
          && ((this.adminRole == other.adminRole) || (this.adminRole != null && this.adminRole.equals(other.adminRole)));
    } else {
      return false;
    }
  }

  public int hashCode() {
    // Arrays.hashCode accepts the null adminRole, and the fields hashed are the same ones equals
    // compares, so equal memberships hash alike.
    return java.util.Arrays.hashCode(new Object [] {isAdmin, adminRole, membershipType, joinState, suggestMembersEnabled});
  }

  /**
   * Returns a String that represents this object.
   */
  public String toString() {
    return Serializer.INSTANCE.serialize(this, false);
  }

  public static class Serializer extends com.dropbox.core.stone.StructSerializer<GroupMembership> {

    public static final Serializer INSTANCE = new Serializer();


    @Override
    public void serialize(GroupMembership value, JsonGenerator g, boolean collapse)
        throws IOException {
      // When collapse is true, the enclosing object is opened and closed by the caller, so only
      // the fields are written.
      if (!collapse) {
        g.writeStartObject();
      }
      g.writeFieldName("is_admin");
      com.dropbox.core.stone.StoneSerializers.boolean_().serialize(value.isAdmin, g);
      g.writeFieldName("membership_type");
      com.dropbox.core.stone.StoneSerializers.string().serialize(value.membershipType, g);
      g.writeFieldName("join_state");
      com.dropbox.core.stone.StoneSerializers.string().serialize(value.joinState, g);
      g.writeFieldName("suggest_members_enabled");
      com.dropbox.core.stone.StoneSerializers.boolean_().serialize(value.suggestMembersEnabled, g);
      // A null adminRole writes no admin_role field at all rather than an explicit JSON null.
      if (value.adminRole != null) {
        g.writeFieldName("admin_role");
        com.dropbox.core.stone.StoneSerializers.nullable(com.dropbox.core.stone.StoneSerializers.string()).serialize(value.adminRole, g);
      }
      if (!collapse) {
        g.writeEndObject();
      }
    }

    @Override
    public GroupMembership deserialize(JsonParser p, boolean collapsed) {
      try {
        Boolean isAdmin = null;
        String membershipType = null;
        String joinState = null;
        Boolean suggestMembersEnabled = null;
        String adminRole = null;
        String tag = null;
        if (!collapsed) {
          com.dropbox.core.stone.StoneSerializer.expectStartObject(p);
          tag = com.dropbox.core.stone.CompositeSerializer.readTag(p);
        }
        // Only a tag read when this method opens the object itself can trigger this; the type has
        // no subtypes, so any tag fails.
        if (tag != null) {
          throw new JsonParseException(p, "No subtype found that matches tag: \"" + tag + "\"");
        }
        // Each pass reads a name, moves onto its value and lets the value's deserializer consume
        // it, leaving the parser at the next name or the closing brace. Unknown names are skipped,
        // and a repeated name keeps its last value.
        while (p.currentToken() == JsonToken.FIELD_NAME) {
          String field = p.currentName();
          p.nextToken();
          if ("is_admin".equals(field)) {
            isAdmin = (Boolean)com.dropbox.core.stone.StoneSerializers.boolean_().deserialize(p);
          }
          else if ("membership_type".equals(field)) {
            membershipType = com.dropbox.core.stone.StoneSerializers.string().deserialize(p);
          }
          else if ("join_state".equals(field)) {
            joinState = com.dropbox.core.stone.StoneSerializers.string().deserialize(p);
          }
          else if ("suggest_members_enabled".equals(field)) {
            suggestMembersEnabled = (Boolean)com.dropbox.core.stone.StoneSerializers.boolean_().deserialize(p);
          }
          else if ("admin_role".equals(field)) {
            // Wrapped in nullable, so both an explicit null and a missing admin_role leave
            // adminRole null.
            adminRole = com.dropbox.core.stone.StoneSerializers.nullable(com.dropbox.core.stone.StoneSerializers.string()).deserialize(p);
          }
          else {
            com.dropbox.core.stone.StoneSerializer.skipValue(p);
          }
        }
        // Four fields are required; admin_role is not checked. These null checks also keep the
        // Boolean locals from being unboxed as null in the constructor call.
        if (isAdmin == null) {
          throw new JsonParseException(p, "Required field \"is_admin\" missing.");
        }
        if (membershipType == null) {
          throw new JsonParseException(p, "Required field \"membership_type\" missing.");
        }
        if (joinState == null) {
          throw new JsonParseException(p, "Required field \"join_state\" missing.");
        }
        if (suggestMembersEnabled == null) {
          throw new JsonParseException(p, "Required field \"suggest_members_enabled\" missing.");
        }
        GroupMembership value = new GroupMembership(isAdmin, membershipType, joinState, suggestMembersEnabled, adminRole);
        if (!collapsed) {
          com.dropbox.core.stone.StoneSerializer.expectEndObject(p);
        }
        com.dropbox.core.stone.StoneDeserializerLogger.log(value, value.toJson());
        return value;
      } catch (Throwable t) {
        // Checked JsonParseException and IOException leave this method unchanged even though it
        // declares none. rethrow never returns, and its RuntimeException return type only exists
        // so the throw statement compiles.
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
