/*
 * Request argument for the send-verify-email call, holding a required verification reason and
 * verification type that default to SECURITY_CHECKUP and LINK. The nested serializer writes them
 * as the verification_reason and type fields, handing each value to that enum's own serializer. It
 * reads the fields back in any order, skips unknown fields and uses the defaults for absent ones.
 * toString and toJsonString both go through the same serializer, so their text follows the wire
 * field names.
 */
package valsavik.security;

import com.fasterxml.jackson.core.JsonParseException;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dropbox.core.stone.StructSerializer;

import java.io.IOException;

public class SendVerifyEmailArg {
  public final VerificationReason verificationReason;
  public final VerificationType type;

  /**
   * Rejects null for either field with IllegalArgumentException, checking the reason first, so
   * both fields are never null afterwards.
   */
  public SendVerifyEmailArg(VerificationReason verificationReason, VerificationType type) {
    if (verificationReason == null) {
      throw new IllegalArgumentException("Required value for 'verificationReason' is null");
    }
    this.verificationReason = verificationReason;
    if (type == null) {
      throw new IllegalArgumentException("Required value for 'type' is null");
    }
    this.type = type;
  }

  public SendVerifyEmailArg() {
    this(VerificationReason.SECURITY_CHECKUP, VerificationType.LINK);
  }

  public String toJsonString() {
    return SendVerifyEmailArgSerializer.INSTANCE.serialize(this, true);
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) return true;
    if (obj == null) return false;
    // Compares exact classes, so a subclass instance never equals a base instance; because both
    // fields are non-null, the equals calls cannot hit null.
    if (obj.getClass().equals(this.getClass())) {
      SendVerifyEmailArg other = (SendVerifyEmailArg) obj;
      return (this.verificationReason == other.verificationReason || this.verificationReason.equals(other.verificationReason))
        && (this.type == other.type || this.type.equals(other.type));
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    // Hashes both fields in a fixed order, consistent with equals.
    return java.util.Arrays.hashCode(new java.lang.Object [] {this.verificationReason, this.type});
  }

  @Override
  public String toString() {
    // Passes false where toJsonString passes true to the same serialize call.
    return SendVerifyEmailArgSerializer.INSTANCE.serialize(this, false);
  }

  public static class SendVerifyEmailArgSerializer extends StructSerializer<SendVerifyEmailArg> {
    public static final SendVerifyEmailArgSerializer INSTANCE = new SendVerifyEmailArgSerializer();

    @Override
    public void serialize(SendVerifyEmailArg value, com.fasterxml.jackson.core.JsonGenerator g, boolean collapse) throws IOException {
      // When collapse is true, no braces are written and the two fields go into an object managed
      // by the caller.
      if (!collapse) {
        g.writeStartObject();
      }
      g.writeFieldName("verification_reason");
      VerificationReason.VerificationReasonSerializer.INSTANCE.serialize(value.verificationReason, g);
      g.writeFieldName("type");
      VerificationType.VerificationTypeSerializer.INSTANCE.serialize(value.type, g);
      if (!collapse) {
        g.writeEndObject();
      }
    }

    @Override
    public SendVerifyEmailArg deserialize(JsonParser p, boolean collapsed) throws IOException, JsonParseException {
      String t = null;
      if (!collapsed) {
        com.dropbox.core.stone.StoneSerializer.expectStartObject(p);
        // readTag picks up a .tag field if one is present; this struct accepts no subtypes, so any
        // tag is rejected below.
        t = com.dropbox.core.stone.CompositeSerializer.readTag(p);
      }
      if (t != null) {
        throw new JsonParseException(p, "No subtype found that matches tag: \"" + t + "\"");
      } else {
        // Defaults cover missing fields, so an empty object {} yields SECURITY_CHECKUP and LINK.
        VerificationReason verificationReason = VerificationReason.SECURITY_CHECKUP;
        VerificationType type = VerificationType.LINK;
        // Fields are taken in whatever order they arrive; if a field repeats, its last value wins.
        while (p.currentToken() == JsonToken.FIELD_NAME) {
          String field = p.currentName();
          // Moves from the field name onto its value before any value reader runs.
          p.nextToken();
          if ("verification_reason".equals(field)) {
            verificationReason = VerificationReason.VerificationReasonSerializer.INSTANCE.deserialize(p);
          } else if ("type".equals(field)) {
            type = VerificationType.VerificationTypeSerializer.INSTANCE.deserialize(p);
          } else {
            // Unknown fields are skipped, so payloads with extra fields still parse.
            com.dropbox.core.stone.StoneSerializer.skipValue(p);
          }
        }
        // The constructor's null checks run here, but the enum deserializers either throw or
        // return a constant, so the checks always pass.
        SendVerifyEmailArg value = new SendVerifyEmailArg(verificationReason, type);
        if (!collapsed) {
          // The closing brace is required only when this method opened the object.
          com.dropbox.core.stone.StoneSerializer.expectEndObject(p);
        }
        // Hands the parsed value and its toJsonString text to the Stone deserializer logger.
        com.dropbox.core.stone.StoneDeserializerLogger.log(value, value.toJsonString());
        return value;
      }
    }
  }
}
