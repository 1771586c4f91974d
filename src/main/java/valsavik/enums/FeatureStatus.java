/*
 * Maps a three-value status to and from the JSON tags "disabled", "enabled" and "other" through a
 * singleton union serializer. serialize writes the bare lowercase tag. deserialize accepts either
 * a bare string or an object carrying a .tag field, and maps any unrecognised tag to OTHER.
 * allValues builds a fresh array in ordinal order.
 */
package valsavik.enums;

import com.fasterxml.jackson.core.JsonParseException;

import com.dropbox.core.stone.StoneSerializer;
import com.dropbox.core.stone.CompositeSerializer;
import com.dropbox.core.stone.UnionSerializer;

import java.io.IOException;

public enum FeatureStatus {
  DISABLED,
  ENABLED,
  OTHER;

  /**
   * Returns an array of all allowed tag values.
   */
  public static FeatureStatus[] allValues() {
    // Each slot is filled at its constant's ordinal, so the array matches declaration order
    // whatever order these assignments take.
    FeatureStatus[] tmp = new FeatureStatus[3];
    tmp[DISABLED.ordinal()] = DISABLED;
    tmp[ENABLED.ordinal()] = ENABLED;
    tmp[OTHER.ordinal()] = OTHER;
    return tmp;
  }

  public static class Serializer
          extends UnionSerializer<FeatureStatus>
  {
    public static final Serializer INSTANCE = new Serializer();

    @Override
    public void serialize(
            FeatureStatus value,
            com.fasterxml.jackson.core.JsonGenerator g
    )
            throws IOException
    {
      // A null value makes the switch throw NullPointerException. OTHER reaches the default branch
      // and is written as "other".
      switch ( value )
      {
        case DISABLED:
        {
          g.writeString("disabled");
          break;
        }
        case ENABLED:
        {
          g.writeString("enabled");
          break;
        }
        default :
        {
          g.writeString("other");
          break;
        }
      }
    }
    @Override
    public FeatureStatus deserialize(
            com.fasterxml.jackson.core.JsonParser p
    )
    {
      try
      {
        String tag;
        boolean tag_present;

        // A bare string is the whole value. Otherwise an object must start here, and its tag is
        // read from inside it.
        tag_present = p.currentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_STRING;
        if ( tag_present )
        {
          tag = StoneSerializer.getStringValue(p);
          // Steps past the string just consumed.
          p.nextToken();
        }
        else
        {
          StoneSerializer.expectStartObject(p);
          tag = CompositeSerializer.readTag(p);
        }

        if ( tag == null )
        {
          throw new JsonParseException(p,
                  "Required field missing: .tag");
        }

        FeatureStatus value;

        // Comparisons are exact and case-sensitive, so "Disabled" becomes OTHER.
        if ( "disabled".equals(tag) ) {
          value = DISABLED;
        } else
        if ( "enabled".equals(tag) ) {
          value = ENABLED;
        } else {
          value = OTHER;
        }
        // Only the object form needs finishing. Fields after the tag are skipped, so extra payload
        // is ignored, and then the closing brace is required.
        if ( !tag_present )
        {
          StoneSerializer.skipFields(p);
          StoneSerializer.expectEndObject(p);
        }
        return value;
      }
      catch ( Throwable thrown )
      {
        // Any failure, checked or not, is rethrown unchanged. sneakyThrow never returns, and the
        // throw keyword only satisfies the compiler's flow analysis.
        throw sneakyThrow(thrown);
      }
    }

    // Rethrows checked parser exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
      throw (T) thrown;
    }
  }
}
