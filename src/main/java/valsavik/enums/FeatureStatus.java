package valsavik.enums;

import com.fasterxml.jackson.core.JsonParseException;

import valsavik.serialization.ParserUtil;
import valsavik.serialization.TagReader;
import valsavik.serialization.TaggedUnionSerializer;

import java.io.IOException;

/**
 * Any tag other than "disabled" or "enabled" reads as OTHER, which writes back as "other", so
 * unknown tags are not preserved.
 */
public enum FeatureStatus {
  DISABLED,
  ENABLED,
  OTHER;

  /**
   * Returns an array of all allowed tag values.
   */
  public static FeatureStatus[] allValues() {
    // Indexed by ordinal; the size must grow with every new constant.
    FeatureStatus[] tmp = new FeatureStatus[3];
    tmp[DISABLED.ordinal()] = DISABLED;
    tmp[ENABLED.ordinal()] = ENABLED;
    tmp[OTHER.ordinal()] = OTHER;
    return tmp;
  }

  public static class Serializer
          extends TaggedUnionSerializer<FeatureStatus>
  {
    public static final Serializer INSTANCE = new Serializer();

    @Override
    public void serialize(
            FeatureStatus value,
            valsavik.json.JsonOutput g
    )
            throws IOException
    {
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
        // Also handles OTHER; a constant added without its own case is written as "other".
        default :
        {
          g.writeString("other");
          break;
        }
      }
    }
    @Override
    public FeatureStatus deserialize(
            valsavik.json.JsonInput p
    )
    {
      try
      {
        String tag;
        boolean tag_present;

        // Accepts either a bare string tag or an object carrying the tag; only the object form has
        // further fields.
        tag_present = p.currentToken() == valsavik.json.JsonTokenKind.VALUE_STRING;
        if ( tag_present )
        {
          tag = ParserUtil.readStringValue(p);
          p.nextToken();
        }
        else
        {
          ParserUtil.expectStartObject(p);
          tag = TagReader.readTag(p);
        }

        if ( tag == null )
        {
          throw new JsonParseException(p,
                  "Required field missing: .tag");
        }

        FeatureStatus value;

        if ( "disabled".equals(tag) ) {
          value = DISABLED;
        } else
        if ( "enabled".equals(tag) ) {
          value = ENABLED;
        } else {
          value = OTHER;
        }
        if ( !tag_present )
        {
          // Extra fields in the object form are skipped rather than rejected.
          ParserUtil.skipFields(p);
          ParserUtil.expectEndObject(p);
        }
        return value;
      }
      catch ( Throwable thrown )
      {
        // Rethrows the original exception unwrapped, including checked parser exceptions.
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
