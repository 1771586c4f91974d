package valsavik.prompts;

import com.fasterxml.jackson.core.JsonParseException;
import valsavik.a8.JsonGenerator;
import valsavik.a8.JsonParser;
import valsavik.a8.JsonToken;
import valsavik.g6.StructSerializer;

import java.io.IOException;
import java.util.Arrays;

public class RevisionIds {
  public final String descriptionRevisionId;
  public final String contentReferencesRevisionId;
  public RevisionIds(String descriptionRevisionId, String contentReferencesRevisionId) {
    this.descriptionRevisionId = descriptionRevisionId;
    this.contentReferencesRevisionId = contentReferencesRevisionId;
  }
  /**
   * Both ids stay null, so serializing writes no fields.
   */
  public RevisionIds() {
    this(null, null);
  }
  public String toJsonValue() {
    return RevisionIdsSerializer.INSTANCE.k(this, true);
  }
  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    if (obj.getClass().equals(getClass())) {
      RevisionIds other = (RevisionIds) obj;
      // Both fields are compared null-safely, and getClass() must match exactly, so a subclass
      // instance never equals a RevisionIds.
      return (descriptionRevisionId == other.descriptionRevisionId || (descriptionRevisionId != null && descriptionRevisionId.equals(other.descriptionRevisionId)))&& (contentReferencesRevisionId == other.contentReferencesRevisionId || (contentReferencesRevisionId != null && contentReferencesRevisionId.equals(other.contentReferencesRevisionId)));
    }
    return false;
  }
  @Override
  public int hashCode() {
    // Hashes the same two fields equals() compares; null fields are allowed.
    return Arrays.hashCode(new Object[] {descriptionRevisionId, contentReferencesRevisionId});
  }
  @Override
  public String toString() {
    return RevisionIdsSerializer.INSTANCE.k(this, false);
  }
  public static class RevisionIdsSerializer extends StructSerializer<RevisionIds> {
    public static final RevisionIdsSerializer INSTANCE = new RevisionIdsSerializer();
    @Override
    public void u(RevisionIds value, JsonGenerator g, boolean collapse) throws IOException {
      if (!collapse) {
        g.t1();
      }
      // Null fields are left out of the output. The parser defaults a missing field to null, so
      // null survives a round trip.
      if (value.descriptionRevisionId != null) {
        g.H("description_revision_id");
        valsavik.g6.d.h(valsavik.g6.d.j()).l(value.descriptionRevisionId, g);
      }
      if (value.contentReferencesRevisionId != null) {
        g.H("content_references_revision_id");
        valsavik.g6.d.h(valsavik.g6.d.j()).l(value.contentReferencesRevisionId, g);
      }
      if (!collapse) {
        g.E();
      }
    }

    @Override
    public RevisionIds t(JsonParser p, boolean collapsed) {
      String tag = null;
      try {
        if (!collapsed) {
          valsavik.g6.c.h(p);
          tag = valsavik.g6.a.r(p);
        }
        // A non-null tag means the input names a subtype, and this type accepts none.
        if (tag != null) {
          throw new JsonParseException(p, "No subtype found that matches tag: \"" + tag + "\"");
        }
        String descriptionRevisionId = null;
        String contentReferencesRevisionId = null;
        // Fields may come in any order. If a field repeats, its last value wins.
        while (p.s() == JsonToken.FIELD_NAME) {
          String f = p.r();
          p.o0();
          if ("description_revision_id".equals(f)) {
            descriptionRevisionId = valsavik.g6.d.h(valsavik.g6.d.j()).a(p);
          }
          else if ("content_references_revision_id".equals(f)) {
            contentReferencesRevisionId = valsavik.g6.d.h(valsavik.g6.d.j()).a(p);
          }
          else {
            valsavik.g6.c.p(p);
          }
        }
        RevisionIds value =
            new RevisionIds(descriptionRevisionId, contentReferencesRevisionId);
        if (!collapsed) {
          valsavik.g6.c.e(p);
        }
        valsavik.g6.b.a(value, value.toJsonValue());
        return value;
      }
      catch (Throwable thrown) {
        // The method declares no checked exceptions, so IOException and JsonParseException are
        // rethrown unchanged rather than wrapped.
        throw sneakyThrow(thrown);
      }
    }

    // Rethrows any exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
    }
  }
}
