/*
 * Defines a closed set of assignment outcomes plus a catch-all, and converts them to and from JSON
 * through the Stone union serializer. Reading accepts either a bare string tag or an object
 * carrying a tag, and maps any unrecognised tag to OTHER so that unknown wire values do not fail
 * parsing. Writing always emits the bare lowercase string form, never the object form.
 */
package app.alrero;

import com.fasterxml.jackson.core.JsonParseException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dropbox.core.stone.CompositeSerializer;
import com.dropbox.core.stone.StoneSerializer;

import java.io.IOException;

public enum AssignmentStatus {
  GET_ASSIGNMENT_STATUS_UNKNOWN,

  GET_ASSIGNMENT_STATUS_SUCCESS,

  GET_ASSIGNMENT_STATUS_FAILURE,

  /**
   * Catch-all
   */
  OTHER;

  /**
   * The serializer holds no state of its own, so the single shared INSTANCE can serve every
   * caller.
   */
  public static class Serializer extends com.dropbox.core.stone.UnionSerializer<AssignmentStatus> {
      public static final Serializer INSTANCE = new Serializer();

      @Override
      public AssignmentStatus deserialize(JsonParser p) throws IOException, JsonParseException {
          String tag;
          boolean collapsed;
          // A bare string such as "get_assignment_status_success" is the collapsed form; nextToken
          // then moves past it so the caller sees the token that follows.
          if (p.currentToken() == JsonToken.VALUE_STRING) {
              collapsed = true;
              tag = StoneSerializer.getStringValue(p);
              p.nextToken();
          }
          else {
              collapsed = false;
              StoneSerializer.expectStartObject(p);
              tag = CompositeSerializer.readTag(p);
          }
          // In the object form, a missing tag field leaves tag null, and that is reported as a
          // parse error.
          if (tag == null) {
              throw new JsonParseException(p, "Required field missing: .tag");
          }
          AssignmentStatus value;
          if ("get_assignment_status_unknown".equals(tag)) {
              value = AssignmentStatus.GET_ASSIGNMENT_STATUS_UNKNOWN;
          }
          else if ("get_assignment_status_success".equals(tag)) {
              value = AssignmentStatus.GET_ASSIGNMENT_STATUS_SUCCESS;
          }
          else if ("get_assignment_status_failure".equals(tag)) {
              value = AssignmentStatus.GET_ASSIGNMENT_STATUS_FAILURE;
          }
          else {
              // Unknown tags, including "other" itself, become OTHER, so writing OTHER and reading
              // it back gives OTHER again.
              value = AssignmentStatus.OTHER;
          }
          // The object form may carry extra fields; they are skipped before the closing brace is
          // required.
          if (!collapsed) {
              StoneSerializer.skipFields(p);
              StoneSerializer.expectEndObject(p);
          }
          return value;
      }

      @Override
      public void serialize(AssignmentStatus value, JsonGenerator g) throws IOException {
          // value must not be null, because a switch on a null enum throws NullPointerException
          // before anything is written.
          switch (value) {
              case GET_ASSIGNMENT_STATUS_UNKNOWN:
                  g.writeString("get_assignment_status_unknown");
                  break;
              case GET_ASSIGNMENT_STATUS_SUCCESS:
                  g.writeString("get_assignment_status_success");
                  break;
              case GET_ASSIGNMENT_STATUS_FAILURE:
                  g.writeString("get_assignment_status_failure");
                  break;
              default:
                  g.writeString("other");

          }
      }
  }
}
