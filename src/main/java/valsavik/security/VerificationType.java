package valsavik.security;

import com.fasterxml.jackson.core.JsonParseException;

import valsavik.a8.e;
import valsavik.a8.g;
import valsavik.a8.i;
import valsavik.g6.f;

import java.io.IOException;

public enum VerificationType {
  LINK,
  CODE,
  OTHER;

  public static class VerificationTypeSerializer extends f<VerificationType> {
    public static final VerificationTypeSerializer INSTANCE = new VerificationTypeSerializer();

    @Override
    public void l(VerificationType value, e g) throws IOException {
      switch (value) {
        case LINK:
          g.x1("link");
          break;
        case CODE:
          g.x1("code");
          break;
        case OTHER:
        default:
          g.x1("other");
          break;
      }
    }

    @Override
    public VerificationType a(g p) throws IOException, JsonParseException {
      VerificationType rtn;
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
      } else if ("link".equals(tag)) {
        rtn = VerificationType.LINK;
      } else if ("code".equals(tag)) {
        rtn = VerificationType.CODE;
      } else {
        // Unknown tags map to OTHER, so a value added on the server does not break parsing.
        rtn = VerificationType.OTHER;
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
