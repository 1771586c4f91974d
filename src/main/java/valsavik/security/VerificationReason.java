/*
 * Reasons a verification email can be sent, with a Stone union serializer that maps each constant
 * to a lowercase snake-case tag and back. Serialization always writes the bare tag string.
 * Deserialization accepts that string or an object carrying a .tag field. Any unrecognized tag,
 * for example "new_reason", becomes OTHER instead of failing.
 */
package valsavik.security;

import com.fasterxml.jackson.core.JsonParseException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dropbox.core.stone.UnionSerializer;

import java.io.IOException;

public enum VerificationReason {
  SECURITY_CHECKUP,
  PAPER_USER,
  DASH_UNVERIFIED_EMAIL,
  OTHER;

  public static class VerificationReasonSerializer extends UnionSerializer<VerificationReason> {
    public static final VerificationReasonSerializer INSTANCE = new VerificationReasonSerializer();

    @Override
    public void serialize(VerificationReason value, JsonGenerator g) throws IOException {
      // Switching on a null value throws NullPointerException before anything is written.
      switch (value) {
        case SECURITY_CHECKUP:
          g.writeString("security_checkup");
          break;
        case PAPER_USER:
          g.writeString("paper_user");
          break;
        case DASH_UNVERIFIED_EMAIL:
          g.writeString("dash_unverified_email");
          break;
        case OTHER:
        // default shares OTHER's branch, so every value writes some tag.
        default:
          g.writeString("other");
          break;
      }
    }

    @Override
    public VerificationReason deserialize(JsonParser p) throws IOException, JsonParseException {
      VerificationReason rtn;
      String tag;
      boolean collapsed;
      // A bare string such as "paper_user" is the collapsed form; the parser then moves past that
      // token so the caller sees the next one.
      if (p.currentToken() == JsonToken.VALUE_STRING) {
        collapsed = true;
        tag = com.dropbox.core.stone.StoneSerializer.getStringValue(p);
        p.nextToken();
      } else {
        collapsed = false;
        // Otherwise the value must be an object; readTag returns null when it has no .tag field,
        // which raises the error below.
        com.dropbox.core.stone.StoneSerializer.expectStartObject(p);
        tag = com.dropbox.core.stone.CompositeSerializer.readTag(p);
      }
      if (tag == null) {
        throw new JsonParseException(p, "Required field missing: .tag");
      } else if ("security_checkup".equals(tag)) {
        rtn = VerificationReason.SECURITY_CHECKUP;
      } else if ("paper_user".equals(tag)) {
        rtn = VerificationReason.PAPER_USER;
      } else if ("dash_unverified_email".equals(tag)) {
        rtn = VerificationReason.DASH_UNVERIFIED_EMAIL;
      } else {
        rtn = VerificationReason.OTHER;
      }
      if (!collapsed) {
        // Any further fields in the object form are ignored, and then the closing brace is
        // required.
        com.dropbox.core.stone.StoneSerializer.skipFields(p);
        com.dropbox.core.stone.StoneSerializer.expectEndObject(p);
      }
      return rtn;
    }
  }
}
