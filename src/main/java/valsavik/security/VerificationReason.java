package valsavik.security;

import com.fasterxml.jackson.core.JsonParseException;

import valsavik.a8.e;
import valsavik.a8.g;
import valsavik.a8.i;
import valsavik.g6.f;

import java.io.IOException;

public enum VerificationReason {
  SECURITY_CHECKUP,
  PAPER_USER,
  DASH_UNVERIFIED_EMAIL,
  OTHER;

  public static class VerificationReasonSerializer extends f<VerificationReason> {
    public static final VerificationReasonSerializer INSTANCE = new VerificationReasonSerializer();

    @Override
    public void l(VerificationReason value, e g) throws IOException {
      switch (value) {
        case SECURITY_CHECKUP:
          g.x1("security_checkup");
          break;
        case PAPER_USER:
          g.x1("paper_user");
          break;
        case DASH_UNVERIFIED_EMAIL:
          g.x1("dash_unverified_email");
          break;
        case OTHER:
        default:
          g.x1("other");
          break;
      }
    }

    @Override
    public VerificationReason a(g p) throws IOException, JsonParseException {
      VerificationReason rtn;
      String tag;
      boolean collapsed;
      // Accepts either a bare string tag or an object carrying a ".tag" field.
      if (p.s() == i.VALUE_STRING) {
        collapsed = true;
        tag = valsavik.g6.c.i(p);
        p.o0();
      } else {
        collapsed = false;
        valsavik.g6.c.h(p);
        tag = valsavik.g6.a.r(p);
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
        // Unknown tags map to OTHER rather than failing, so new server values still parse.
        rtn = VerificationReason.OTHER;
      }
      if (!collapsed) {
        // For the object form, the remaining fields are skipped and the closing brace consumed.
        valsavik.g6.c.o(p);
        valsavik.g6.c.e(p);
      }
      return rtn;
    }
  }
}
