/*
 * Holds a bonus space amount and a maximum number of bonuses as an immutable pair of unsigned
 * 64-bit counts. The nested Serializer writes both counts as named JSON fields and reads them
 * back. toJson, toString and parsing all use its shared INSTANCE. equals and hashCode compare both
 * counts, so a parsed copy equals the object it was written from.
 */
package valsavik.team;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Bonus space information.
 */
public class BonusSpace {

  /**
   * The bonus space amount.
   */
  public final long bonusSpace;

  /**
   * The maximum number of bonuses
   */
  public final long maxNumBonus;

  /**
   * Bonus space information.
   * @param bonusSpace The bonus space amount.
   * @param maxNumBonus The maximum number of bonuses
   */
  public BonusSpace(long bonusSpace, long maxNumBonus) {
    this.bonusSpace = bonusSpace;
    this.maxNumBonus = maxNumBonus;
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
      BonusSpace other = (BonusSpace) obj;
      return (this.bonusSpace == other.bonusSpace)
          && (this.maxNumBonus == other.maxNumBonus);
    } else {
      return false;
    }
  }

  public int hashCode() {
    return java.util.Arrays.hashCode(new Object [] {bonusSpace, maxNumBonus});
  }

  /**
   * Returns a String that represents this object.
   */
  public String toString() {
    return Serializer.INSTANCE.serialize(this, false);
  }

  public static class Serializer extends com.dropbox.core.stone.StructSerializer<BonusSpace> {

    public static final Serializer INSTANCE = new Serializer();


    @Override
    public void serialize(BonusSpace value, JsonGenerator g, boolean collapse)
        throws IOException {
      // With collapse true, the caller has already opened the enclosing object, so only the two
      // fields are written here.
      if (!collapse) {
        g.writeStartObject();
      }
      g.writeFieldName("bonus_space");
      com.dropbox.core.stone.StoneSerializers.uInt64().serialize(value.bonusSpace, g);
      g.writeFieldName("max_num_bonus");
      com.dropbox.core.stone.StoneSerializers.uInt64().serialize(value.maxNumBonus, g);
      if (!collapse) {
        g.writeEndObject();
      }
    }

    @Override
    public BonusSpace deserialize(JsonParser p, boolean collapsed) {
      try {
        Long bonusSpace = null;
        Long maxNumBonus = null;
        String tag = null;
        if (!collapsed) {
          com.dropbox.core.stone.StoneSerializer.expectStartObject(p);
          tag = com.dropbox.core.stone.CompositeSerializer.readTag(p);
        }
        // A tag is only read when this method opens the object itself; this type has no subtypes,
        // so any tag is rejected.
        if (tag != null) {
          throw new JsonParseException(p, "No subtype found that matches tag: \"" + tag + "\"");
        }
        // Each pass takes a field name, steps onto its value and lets that value's deserializer
        // consume it. For {"bonus_space":5,"max_num_bonus":2,"x":[1]} the unknown x array is
        // skipped, and a repeated name keeps its last value.
        while (p.currentToken() == JsonToken.FIELD_NAME) {
          String field = p.currentName();
          p.nextToken();
          if ("bonus_space".equals(field)) {
            bonusSpace = com.dropbox.core.stone.StoneSerializers.uInt64().deserialize(p);
          }
          else if ("max_num_bonus".equals(field)) {
            maxNumBonus = com.dropbox.core.stone.StoneSerializers.uInt64().deserialize(p);
          }
          else {
            com.dropbox.core.stone.StoneSerializer.skipValue(p);
          }
        }
        // The boxed locals stay null until their field is seen, so these checks report a missing
        // field before the constructor would unbox a null.
        if (bonusSpace == null) {
          throw new JsonParseException(p, "Required field \"bonus_space\" missing.");
        }
        if (maxNumBonus == null) {
          throw new JsonParseException(p, "Required field \"max_num_bonus\" missing.");
        }
        BonusSpace value = new BonusSpace(bonusSpace, maxNumBonus);
        if (!collapsed) {
          com.dropbox.core.stone.StoneSerializer.expectEndObject(p);
        }
        com.dropbox.core.stone.StoneDeserializerLogger.log(value, value.toJson());
        return value;
      } catch (Throwable t) {
        // Lets checked parse and IO exceptions escape a method that declares none; rethrow never
        // returns, and its RuntimeException type only lets this throw statement compile.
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
