/*
 * Wraps a single folder ID string, validated on construction, and maps it to and from a JSON
 * object with one share_folder_id field through the nested Serializer. Parsing collects that
 * field, requires it to be present, then builds through the constructor so the pattern check also
 * applies to parsed input.
 */
package valsavik.sharing;

import com.fasterxml.jackson.core.JsonParseException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.Arrays;

/**
 * The ID of a sharing folder
 *
 * It is a string.
 *
 * Validation pattern:
 * ```
 *   [-_0-9a-zA-Z:]+
 * ```
 */
public class SharedFolderId {

  public final String shareFolderId;

  public SharedFolderId(String shareFolderId) {
    if (shareFolderId == null) {
      throw new IllegalArgumentException("Required value for 'shareFolderId' is null");
    }
    // Pattern.matches needs the whole string to match, so the ID cannot be empty: abc-1_2:X
    // passes, while a space, slash or dot anywhere fails.
    if (!java.util.regex.Pattern.matches("[-_0-9a-zA-Z:]+", shareFolderId)) {
      throw new java.lang.IllegalArgumentException("String 'shareFolderId' does not match pattern");
    }
    this.shareFolderId = shareFolderId;
  }

  /**
   * Serializes this struct to a JSON-formatted string
   */
  public String toJson() {
    return Serializer.INSTANCE.serialize(this, true);
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) return true;

    if (obj == null) {
      return false;
    }

    // Exact class match; the field is never null after construction, so equals needs no null
    // guard.
    if (obj.getClass().equals(this.getClass())) {
      SharedFolderId other = (SharedFolderId) obj;
      return (this.shareFolderId == other.shareFolderId || this.shareFolderId.equals(other.shareFolderId));
    }
    else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(new Object[]{shareFolderId});
  }

  @Override
  public String toString() {
    return Serializer.INSTANCE.serialize(this, false);
  }

  public static class Serializer extends com.dropbox.core.stone.StructSerializer<SharedFolderId> {
    public static final SharedFolderId.Serializer INSTANCE = new SharedFolderId.Serializer();

    /**
     * When return_unknown is false, this consumes the opening brace and rejects any .tag. It then
     * loops over the fields, skipping any name other than share_folder_id; a repeated name keeps
     * the last value.
     */
    @Override
    public SharedFolderId deserialize(JsonParser jsonParser, boolean return_unknown) {
      try {
        String shareFolderId = null;
        String tag = null;
        if (!return_unknown) {
          com.dropbox.core.stone.StoneSerializer.expectStartObject(jsonParser);
          tag = com.dropbox.core.stone.CompositeSerializer.readTag(jsonParser);
        }
        if (tag != null) {
          throw new JsonParseException(jsonParser, "No subtype found that matches tag: \"" + tag + "\"");
        }

        while (jsonParser.currentToken() == JsonToken.FIELD_NAME) {
          String fieldName = jsonParser.currentName();
          jsonParser.nextToken();

          if ("share_folder_id".equals(fieldName)) {
            shareFolderId = com.dropbox.core.stone.StoneSerializers.string().deserialize(jsonParser);
          }
          else {
            com.dropbox.core.stone.StoneSerializer.skipValue(jsonParser);
          }
        }
        // A missing field is reported as a JsonParseException, while a present but malformed value
        // fails in the constructor with IllegalArgumentException.
        if (shareFolderId == null) {
          throw new JsonParseException(jsonParser, "Required field \"share_folder_id\" missing.");
        }

        SharedFolderId value = new SharedFolderId(shareFolderId);

        if (!return_unknown) {
          com.dropbox.core.stone.StoneSerializer.expectEndObject(jsonParser);
        }
        // Each parse also renders the value with toJson for the logger.
        com.dropbox.core.stone.StoneDeserializerLogger.log(value, value.toJson());
        return value;
      }
      catch (Throwable throwable) {
        throw rethrow(throwable);
      }
    }

    /**
     * When doStartTag is true, the caller owns the surrounding braces and only the field is
     * written.
     */
    @Override
    public void serialize(SharedFolderId value, JsonGenerator out, boolean doStartTag) throws IOException {
      if (!doStartTag) {
        out.writeStartObject();
      }
      out.writeFieldName("share_folder_id");
      com.dropbox.core.stone.StoneSerializers.string().serialize(value.shareFolderId, out);
      if (!doStartTag) {
        out.writeEndObject();
      }
    }

    /**
     * Rethrows any caught Throwable unchanged, checked or not, behind an unchecked static type.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
      throw ((T) throwable);
    }
  }
}
