/*
 * Holds three unsigned 64-bit amounts, normal usage, shared usage and quota, as an immutable
 * value. The nested Serializer's shared INSTANCE writes them as JSON fields and reads them back,
 * requiring all three, and toJson and toString go through it. equals and hashCode compare all
 * three amounts.
 */
package valsavik.team;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Space usage amounts.
 */
public class SpaceUsage {

  /**
   * The normal usage amount.
   */
  public final long normal;

  /**
   * The shared usage amount.
   */
  public final long shared;

  /**
   * The quota amount.
   */
  public final long quota;

  /**
   * Space usage amounts.
   * @param normal The normal usage amount.
   * @param shared The shared usage amount.
   * @param quota The quota amount.
   */
  public SpaceUsage(long normal, long shared, long quota) {
    // All three values are stored as given; nothing relates usage to quota or checks for
    // negatives.
    this.normal = normal;
    this.shared = shared;
    this.quota = quota;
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
      // The exact class match above means subclass instances are never equal to a plain
      // SpaceUsage.
      SpaceUsage other = (SpaceUsage) obj;
      return (this.normal == other.normal)
          && (this.shared == other.shared)
          && (this.quota == other.quota);
    } else {
      return false;
    }
  }

  public int hashCode() {
    // Boxes each long so Arrays.hashCode combines them in field order, consistent with equals.
    return java.util.Arrays.hashCode(new Object [] {normal, shared, quota});
  }

  /**
   * Returns a String that represents this object.
   */
  public String toString() {
    return Serializer.INSTANCE.serialize(this, false);
  }

  public static class Serializer extends com.dropbox.core.stone.StructSerializer<SpaceUsage> {

    public static final Serializer INSTANCE = new Serializer();


    @Override
    public void serialize(SpaceUsage value, JsonGenerator g, boolean collapse)
        throws IOException {
      // With collapse true, the caller owns the braces, and these fields join an object it has
      // already opened.
      if (!collapse) {
        g.writeStartObject();
      }
      g.writeFieldName("normal");
      com.dropbox.core.stone.StoneSerializers.uInt64().serialize(value.normal, g);
      g.writeFieldName("shared");
      com.dropbox.core.stone.StoneSerializers.uInt64().serialize(value.shared, g);
      g.writeFieldName("quota");
      com.dropbox.core.stone.StoneSerializers.uInt64().serialize(value.quota, g);
      if (!collapse) {
        g.writeEndObject();
      }
    }

    @Override
    public SpaceUsage deserialize(JsonParser p, boolean collapsed) {
      try {
        Long normal = null;
        Long shared = null;
        Long quota = null;
        String tag = null;
        if (!collapsed) {
          com.dropbox.core.stone.StoneSerializer.expectStartObject(p);
          tag = com.dropbox.core.stone.CompositeSerializer.readTag(p);
        }
        // The tag is set only when this method opens the object; with no subtypes, any tag is
        // rejected.
        if (tag != null) {
          throw new JsonParseException(p, "No subtype found that matches tag: \"" + tag + "\"");
        }
        // Each pass reads a name, moves onto its value and lets the value's deserializer consume
        // it. For {"quota":10,"normal":3,"shared":1} the order does not matter, and the result is
        // SpaceUsage(3, 1, 10).
        while (p.currentToken() == JsonToken.FIELD_NAME) {
          String field = p.currentName();
          p.nextToken();
          if ("normal".equals(field)) {
            normal = com.dropbox.core.stone.StoneSerializers.uInt64().deserialize(p);
          }
          else if ("shared".equals(field)) {
            shared = com.dropbox.core.stone.StoneSerializers.uInt64().deserialize(p);
          }
          else if ("quota".equals(field)) {
            quota = com.dropbox.core.stone.StoneSerializers.uInt64().deserialize(p);
          }
          else {
            com.dropbox.core.stone.StoneSerializer.skipValue(p);
          }
        }
        // Boxed locals stay null until their field appears, so a missing field is reported by name
        // before the constructor unboxes it.
        if (normal == null) {
          throw new JsonParseException(p, "Required field \"normal\" missing.");
        }
        if (shared == null) {
          throw new JsonParseException(p, "Required field \"shared\" missing.");
        }
        if (quota == null) {
          throw new JsonParseException(p, "Required field \"quota\" missing.");
        }
        SpaceUsage value = new SpaceUsage(normal, shared, quota);
        if (!collapsed) {
          com.dropbox.core.stone.StoneSerializer.expectEndObject(p);
        }
        // The value is logged only once the whole object has been read, including its closing
        // brace when not collapsed.
        com.dropbox.core.stone.StoneDeserializerLogger.log(value, value.toJson());
        return value;
      } catch (Throwable t) {
        // Checked exceptions escape unchanged through rethrow's unchecked cast; rethrow never
        // returns, and its RuntimeException type only makes this throw statement compile.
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
