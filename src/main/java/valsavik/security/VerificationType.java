/*
 * Verification delivery kinds, with a Stone union serializer that writes each constant as a
 * lowercase tag: link, code or other. Reading accepts either a bare tag string or an object with a
 * .tag field. An unknown tag such as "sms" maps to OTHER rather than raising an error. A missing
 * tag in the object form throws JsonParseException.
 */
package valsavik.security;

import com.fasterxml.jackson.core.JsonParseException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dropbox.core.stone.UnionSerializer;

import java.io.IOException;

public enum VerificationType {
  LINK,
  CODE,
  OTHER;

  public static class VerificationTypeSerializer extends UnionSerializer<VerificationType> {
    public static final VerificationTypeSerializer INSTANCE = new VerificationTypeSerializer();

    @Override
    public void serialize(VerificationType value, JsonGenerator g) throws IOException {
      // A null value throws NullPointerException at the switch.
      switch (value) {
        case LINK:
          g.writeString("link");
          break;
        case CODE:
          g.writeString("code");
          break;
        case OTHER:
        // default shares OTHER's branch, so every value writes some tag.
        default:
          g.writeString("other");
          break;
      }
    }

    @Override
    public VerificationType deserialize(JsonParser p) throws IOException, JsonParseException {
      VerificationType rtn;
      String tag;
      boolean collapsed;
      // The collapsed form is a plain string like "code"; the parser is advanced past it.
      if (p.currentToken() == JsonToken.VALUE_STRING) {
        collapsed = true;
        tag = com.dropbox.core.stone.StoneSerializer.getStringValue(p);
        p.nextToken();
      } else {
        collapsed = false;
        // The object form must start with a brace, and readTag reads its .tag field.
        com.dropbox.core.stone.StoneSerializer.expectStartObject(p);
        tag = com.dropbox.core.stone.CompositeSerializer.readTag(p);
      }
      if (tag == null) {
        throw new JsonParseException(p, "Required field missing: .tag");
      } else if ("link".equals(tag)) {
        rtn = VerificationType.LINK;
      } else if ("code".equals(tag)) {
        rtn = VerificationType.CODE;
      } else {
        // Both "other" and any unrecognized tag produce OTHER.
        rtn = VerificationType.OTHER;
      }
      if (!collapsed) {
        // Any remaining fields in the object form are discarded before the closing brace is
        // required.
        com.dropbox.core.stone.StoneSerializer.skipFields(p);
        com.dropbox.core.stone.StoneSerializer.expectEndObject(p);
      }
      return rtn;
    }
  }
}
