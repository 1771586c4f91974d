/*
 * Holds two optional revision ids and converts them to and from JSON objects through a nested
 * singleton serializer. toJsonValue and toString both call that serializer, differing only in the
 * boolean flag they pass. Serializing leaves out null fields, and parsing starts both fields at
 * null, so a missing key and a null value produce the same object. equals and hashCode both
 * compare the two fields null-safely, so equal objects get equal hashes.
 */
package valsavik.prompts;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dropbox.core.stone.StructSerializer;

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
   * Leaves both ids null, which serializes to an empty object.
   */
  public RevisionIds() {
    this(null, null);
  }
  public String toJsonValue() {
    return RevisionIdsSerializer.INSTANCE.serialize(this, true);
  }
  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    // Requires the exact same class rather than instanceof, so a subclass instance never equals a
    // RevisionIds.
    if (obj.getClass().equals(getClass())) {
      RevisionIds other = (RevisionIds) obj;
      // Each field matches when both are null or when equals holds; for example ("a", null) equals
      // ("a", null) but not ("a", "b").
      return (descriptionRevisionId == other.descriptionRevisionId || (descriptionRevisionId != null && descriptionRevisionId.equals(other.descriptionRevisionId)))&& (contentReferencesRevisionId == other.contentReferencesRevisionId || (contentReferencesRevisionId != null && contentReferencesRevisionId.equals(other.contentReferencesRevisionId)));
    }
    return false;
  }
  @Override
  public int hashCode() {
    return Arrays.hashCode(new Object[] {descriptionRevisionId, contentReferencesRevisionId});
  }
  @Override
  public String toString() {
    return RevisionIdsSerializer.INSTANCE.serialize(this, false);
  }
  public static class RevisionIdsSerializer extends StructSerializer<RevisionIds> {
    public static final RevisionIdsSerializer INSTANCE = new RevisionIdsSerializer();
    @Override
    public void serialize(RevisionIds value, JsonGenerator g, boolean collapse) throws IOException {
      // With collapse true only the fields are written, so an enclosing writer must supply the
      // braces.
      if (!collapse) {
        g.writeStartObject();
      }
      // Null fields are skipped entirely rather than written as JSON null.
      if (value.descriptionRevisionId != null) {
        g.writeFieldName("description_revision_id");
        com.dropbox.core.stone.StoneSerializers.nullable(com.dropbox.core.stone.StoneSerializers.string()).serialize(value.descriptionRevisionId, g);
      }
      if (value.contentReferencesRevisionId != null) {
        g.writeFieldName("content_references_revision_id");
        com.dropbox.core.stone.StoneSerializers.nullable(com.dropbox.core.stone.StoneSerializers.string()).serialize(value.contentReferencesRevisionId, g);
      }
      if (!collapse) {
        g.writeEndObject();
      }
    }

    @Override
    public RevisionIds deserialize(JsonParser p, boolean collapsed) {
      String tag = null;
      try {
        if (!collapsed) {
          com.dropbox.core.stone.StoneSerializer.expectStartObject(p);
          tag = com.dropbox.core.stone.CompositeSerializer.readTag(p);
        }
        // This struct has no subtypes, so any tag read above makes parsing fail.
        if (tag != null) {
          throw new JsonParseException(p, "No subtype found that matches tag: \"" + tag + "\"");
        }
        String descriptionRevisionId = null;
        String contentReferencesRevisionId = null;
        // Each branch consumes one value, leaving the parser on the next field name or on the
        // closing brace that ends the loop.
        while (p.currentToken() == JsonToken.FIELD_NAME) {
          String f = p.currentName();
          p.nextToken();
          if ("description_revision_id".equals(f)) {
            descriptionRevisionId = com.dropbox.core.stone.StoneSerializers.nullable(com.dropbox.core.stone.StoneSerializers.string()).deserialize(p);
          }
          else if ("content_references_revision_id".equals(f)) {
            contentReferencesRevisionId = com.dropbox.core.stone.StoneSerializers.nullable(com.dropbox.core.stone.StoneSerializers.string()).deserialize(p);
          }
          else {
            // Unknown keys are skipped, so extra fields do not make parsing fail.
            com.dropbox.core.stone.StoneSerializer.skipValue(p);
          }
        }
        RevisionIds value =
            new RevisionIds(descriptionRevisionId, contentReferencesRevisionId);
        if (!collapsed) {
          com.dropbox.core.stone.StoneSerializer.expectEndObject(p);
        }
        // Logging serializes the parsed value again, so each deserialize also does one serialize.
        com.dropbox.core.stone.StoneDeserializerLogger.log(value, value.toJsonValue());
        return value;
      }
      catch (Throwable thrown) {
        // deserialize declares no checked exceptions, so parse errors such as JsonParseException
        // reach callers unwrapped through this rethrow.
        throw sneakyThrow(thrown);
      }
    }

    // Rethrows any exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is unchecked and erased at runtime, so the original throwable propagates
      // with its type unchanged.
      throw (T) thrown;
    }
  }
}
