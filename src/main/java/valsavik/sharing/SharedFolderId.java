package valsavik.sharing;

import com.fasterxml.jackson.core.JsonParseException;

import valsavik.a8.JsonGenerator;
import valsavik.a8.JsonParser;
import valsavik.a8.JsonToken;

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

  /**
   * Never null, and always matches the pattern in the class comment, because the constructor
   * enforces both.
   */
  public final String shareFolderId;

  public SharedFolderId(String shareFolderId) {
    if (shareFolderId == null) {
      throw new IllegalArgumentException("Required value for 'shareFolderId' is null");
    }
    // Whole-string match. The empty string fails because of "+", and any character outside
    // letters, digits, '-', '_' and ':' fails too.
    if (!java.util.regex.Pattern.matches("[-_0-9a-zA-Z:]+", shareFolderId)) {
      throw new java.lang.IllegalArgumentException("String 'shareFolderId' does not match pattern");
    }
    this.shareFolderId = shareFolderId;
  }

  /**
   * Serializes this struct to a JSON-formatted string
   */
  public String toJson() {
    return Serializer.INSTANCE.k(this, true);
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) return true;

    if (obj == null) {
      return false;
    }

    if (obj.getClass().equals(this.getClass())) {
      SharedFolderId other = (SharedFolderId) obj;
      // The field is never null, so comparing it directly is enough. The == check only
      // short-circuits the case of the same instance.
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
    return Serializer.INSTANCE.k(this, false);
  }

  public static class Serializer extends valsavik.g6.e<SharedFolderId> {
    public static final SharedFolderId.Serializer INSTANCE = new SharedFolderId.Serializer();

    @Override
    public SharedFolderId t(JsonParser jsonParser, boolean return_unknown) {
      try {
        String shareFolderId = null;
        String tag = null;
        if (!return_unknown) {
          valsavik.g6.c.h(jsonParser);
          tag = valsavik.g6.a.r(jsonParser);
        }
        if (tag != null) {
          throw new JsonParseException(jsonParser, "No subtype found that matches tag: \"" + tag + "\"");
        }

        while (jsonParser.s() == JsonToken.FIELD_NAME) {
          String fieldName = jsonParser.r();
          jsonParser.o0();

          // Note the JSON key is "share_folder_id", not "shared_folder_id". Payloads using the
          // other spelling fail as a missing required field.
          if ("share_folder_id".equals(fieldName)) {
            shareFolderId = (String) valsavik.g6.d.j().a(jsonParser);
          }
          else {
            // Unknown fields are skipped so extra keys do not break parsing. A repeated
            // "share_folder_id" keeps the last value.
            valsavik.g6.c.p(jsonParser);
          }
        }
        if (shareFolderId == null) {
          throw new JsonParseException(jsonParser, "Required field \"share_folder_id\" missing.");
        }

        // The constructor re-validates the pattern, so a malformed id fails here with
        // IllegalArgumentException.
        SharedFolderId value = new SharedFolderId(shareFolderId);

        if (!return_unknown) {
          valsavik.g6.c.e(jsonParser);
        }
        valsavik.g6.b.a(value, value.toJson());
        return value;
      }
      catch (Throwable throwable) {
        throw rethrow(throwable);
      }
    }

    @Override
    public void u(SharedFolderId value, JsonGenerator out, boolean doStartTag) throws IOException {
      // The object is only opened and closed when the caller has not already started it, which
      // keeps the braces balanced.
      if (!doStartTag) {
        out.t1();
      }
      out.H("share_folder_id");
      valsavik.g6.d.j().l(value.shareFolderId, out);
      if (!doStartTag) {
        out.E();
      }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
      throw ((T) throwable);
    }
  }
}
