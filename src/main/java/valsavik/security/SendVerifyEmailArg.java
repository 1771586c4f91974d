package valsavik.security;

import com.fasterxml.jackson.core.JsonParseException;

import valsavik.a8.g;
import valsavik.a8.i;
import valsavik.g6.e;

import java.io.IOException;

/**
 * Both fields are required and immutable; the constructor rejects null for either one.
 */
public class SendVerifyEmailArg {
  public final VerificationReason verificationReason;
  public final VerificationType type;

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
    // The defaults here must match the fallbacks in the deserializer below.
    this(VerificationReason.SECURITY_CHECKUP, VerificationType.LINK);
  }

  public String toJsonString() {
    return SendVerifyEmailArgSerializer.INSTANCE.k(this, true);
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) return true;
    if (obj == null) return false;
    // The exact class must match, so a subclass instance never equals a base instance.
    if (obj.getClass().equals(this.getClass())) {
      SendVerifyEmailArg other = (SendVerifyEmailArg) obj;
      // The enum fields are never null, so the equals call after the identity check cannot throw.
      return (this.verificationReason == other.verificationReason || this.verificationReason.equals(other.verificationReason))
        && (this.type == other.type || this.type.equals(other.type));
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    // Hash built from the same two fields equals compares, keeping equal objects hashed alike.
    return java.util.Arrays.hashCode(new java.lang.Object [] {this.verificationReason, this.type});
  }

  @Override
  public String toString() {
    return SendVerifyEmailArgSerializer.INSTANCE.k(this, false);
  }

  public static class SendVerifyEmailArgSerializer extends e<SendVerifyEmailArg> {
    public static final SendVerifyEmailArgSerializer INSTANCE = new SendVerifyEmailArgSerializer();

    @Override
    public void u(SendVerifyEmailArg value, valsavik.a8.e g, boolean collapse) throws IOException {
      // Collapsed output writes only the fields, for use inside an enclosing object that supplies
      // the braces.
      if (!collapse) {
        g.t1();
      }
      g.H("verification_reason");
      VerificationReason.VerificationReasonSerializer.INSTANCE.l(value.verificationReason, g);
      g.H("type");
      VerificationType.VerificationTypeSerializer.INSTANCE.l(value.type, g);
      if (!collapse) {
        g.E();
      }
    }

    @Override
    public SendVerifyEmailArg t(g p, boolean collapsed) throws IOException, JsonParseException {
      String t = null;
      if (!collapsed) {
        valsavik.g6.c.h(p);
        // A non-null tag means a subtype was named, and this struct has none, so it is rejected
        // below.
        t = valsavik.g6.a.r(p);
      }
      if (t != null) {
        throw new JsonParseException(p, "No subtype found that matches tag: \"" + t + "\"");
      } else {
        // Fields absent from the JSON keep these defaults, so an empty object yields
        // SECURITY_CHECKUP by LINK.
        VerificationReason verificationReason = VerificationReason.SECURITY_CHECKUP;
        VerificationType type = VerificationType.LINK;
        while (p.s() == i.FIELD_NAME) {
          String field = p.r();
          // Steps past the field name to its value before it is read or skipped.
          p.o0();
          if ("verification_reason".equals(field)) {
            verificationReason = VerificationReason.VerificationReasonSerializer.INSTANCE.a(p);
          } else if ("type".equals(field)) {
            type = VerificationType.VerificationTypeSerializer.INSTANCE.a(p);
          } else {
            // Unknown fields are skipped, so newer payloads still parse.
            valsavik.g6.c.p(p);
          }
        }
        SendVerifyEmailArg value = new SendVerifyEmailArg(verificationReason, type);
        if (!collapsed) {
          valsavik.g6.c.e(p);
        }
        // Runs on the rebuilt value together with its JSON string before returning.
        valsavik.g6.b.a(value, value.toJsonString());
        return value;
      }
    }
  }
}
