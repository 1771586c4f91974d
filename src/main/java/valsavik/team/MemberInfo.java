/*
 * Holds a team member's numeric user ID, email, role and linked user ID as an immutable value. The
 * constructor rejects null for any of the three strings. The nested Serializer's shared INSTANCE
 * writes all four as JSON fields, requires all four when reading, and is used by toJson and
 * toString. equals and hashCode cover the same four fields.
 */
package valsavik.team;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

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
    this.uid = uid;
    // The three string checks run in field order, so when both email and role are null the message
    // names email first.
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
    return Serializer.INSTANCE.serialize(this, true);
  }

  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    } else if (obj == null) {
      return false;
    } else if (obj.getClass().equals(this.getClass())) {
      MemberInfo other = (MemberInfo) obj;
      // The strings were checked non-null in the constructor, so calling equals on this side's
      // fields cannot throw; the exact class match above keeps subclass instances unequal.
      return (this.uid == other.uid)
             && ((this.email == other.email) || (this.email.equals(other.email)))
          && ((this.role == other.role) || (this.role.equals(other.role)))
          && ((this.linkedUserId == other.linkedUserId) || (this.linkedUserId.equals(other.linkedUserId)));
    } else {
      return false;
    }
  }

  public int hashCode() {
    // uid is boxed to a Long so Arrays.hashCode mixes all four fields in order, consistent with
    // equals.
    return java.util.Arrays.hashCode(new Object [] {uid, email, role, linkedUserId});
  }

  /**
   * Returns a String that represents this object.
   */
  public String toString() {
    return Serializer.INSTANCE.serialize(this, false);
  }

  public static class Serializer extends com.dropbox.core.stone.StructSerializer<MemberInfo> {

    public static final Serializer INSTANCE = new Serializer();


    @Override
    public void serialize(MemberInfo value, JsonGenerator g, boolean collapse)
        throws IOException {
      // collapse true means the caller has already opened the object, so only the four fields are
      // written, with no braces.
      if (!collapse) {
        g.writeStartObject();
      }
      g.writeFieldName("uid");
      com.dropbox.core.stone.StoneSerializers.uInt64().serialize(value.uid, g);
      g.writeFieldName("email");
      com.dropbox.core.stone.StoneSerializers.string().serialize(value.email, g);
      g.writeFieldName("role");
      com.dropbox.core.stone.StoneSerializers.string().serialize(value.role, g);
      g.writeFieldName("linked_user_id");
      com.dropbox.core.stone.StoneSerializers.string().serialize(value.linkedUserId, g);
      if (!collapse) {
        g.writeEndObject();
      }
    }

    @Override
    public MemberInfo deserialize(JsonParser p, boolean collapsed) {
      try {
        Long uid = null;
        String email = null;
        String role = null;
        String linkedUserId = null;
        String tag = null;
        if (!collapsed) {
          com.dropbox.core.stone.StoneSerializer.expectStartObject(p);
          tag = com.dropbox.core.stone.CompositeSerializer.readTag(p);
        }
        // Any tag read when this method opens the object is an error, as this type has no
        // subtypes.
        if (tag != null) {
          throw new JsonParseException(p, "No subtype found that matches tag: \"" + tag + "\"");
        }
        // Each pass takes a field name, advances to its value and lets the value's deserializer
        // consume it. For {"uid":7,"email":"a","role":"r","linked_user_id":"l","extra":true} the
        // extra field is skipped and the result holds uid 7.
        while (p.currentToken() == JsonToken.FIELD_NAME) {
          String field = p.currentName();
          p.nextToken();
          if ("uid".equals(field)) {
            uid = com.dropbox.core.stone.StoneSerializers.uInt64().deserialize(p);
          }
          else if ("email".equals(field)) {
            email = com.dropbox.core.stone.StoneSerializers.string().deserialize(p);
          }
          else if ("role".equals(field)) {
            role = com.dropbox.core.stone.StoneSerializers.string().deserialize(p);
          }
          else if ("linked_user_id".equals(field)) {
            linkedUserId = com.dropbox.core.stone.StoneSerializers.string().deserialize(p);
          }
          else {
            com.dropbox.core.stone.StoneSerializer.skipValue(p);
          }
        }
        // All four fields are required. A missing one fails here with its JSON name, before the
        // constructor could unbox a null uid.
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
        MemberInfo value = new MemberInfo(uid, email, role, linkedUserId);
        if (!collapsed) {
          com.dropbox.core.stone.StoneSerializer.expectEndObject(p);
        }
        // The log call runs only after a complete, well-formed object has been read, and it
        // receives the value together with its toJson text.
        com.dropbox.core.stone.StoneDeserializerLogger.log(value, value.toJson());
        return value;
      } catch (Throwable t) {
        // rethrow casts to an inferred unchecked type, so checked parse and IO exceptions pass out
        // of this undeclared method as they are; it never returns.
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
