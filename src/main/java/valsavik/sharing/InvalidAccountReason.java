package valsavik.sharing;

import com.fasterxml.jackson.core.JsonParseException;

import java.io.IOException;

/**
 * Unknown wire values decode to OTHER, and OTHER encodes as "other".
 */
public enum InvalidAccountReason {

    // enum valsavik.sharing.InvalidAccountReason

    INVALID_ACCOUNT_ID,
    INVALID_SEVERITY,
    OTHER;


    public static class Serializer
    extends valsavik.g6.UnionSerializer<InvalidAccountReason> {
        public static final Serializer instance = new Serializer();

        public Serializer() {
        }

        @Override
        public void l(InvalidAccountReason value, valsavik.a8.JsonGenerator g) throws IOException {
            // Case numbers are declaration ordinals: 0 INVALID_ACCOUNT_ID, 1 INVALID_SEVERITY;
            // anything else is written as "other".
            switch (value.ordinal()) {
                case 0: {
                    g.x1("invalid_account_id");
                    break;
                }
                case 1: {
                    g.x1("invalid_severity");
                    break;
                }
                default: {
                    g.x1("other");
                }
            }
        }

        @Override
        public InvalidAccountReason a(valsavik.a8.JsonParser p) throws IOException {
            String tag;
            boolean collapsed;
            // A bare string value carries only the tag
            if (p.s() == valsavik.a8.JsonToken.VALUE_STRING) {
                tag = valsavik.g6.c.i(p);
                p.o0();
                collapsed = true;
            } else {
                valsavik.g6.c.h(p);
                tag = valsavik.g6.a.r(p);
                collapsed = false;
            }
            if (tag == null) {
                throw new JsonParseException(p, "Required field missing: .tag");
            }
            // Unknown tags become OTHER instead of raising an error.
            InvalidAccountReason value = "invalid_account_id".equals(tag) ? InvalidAccountReason.INVALID_ACCOUNT_ID : ("invalid_severity".equals(tag) ? InvalidAccountReason.INVALID_SEVERITY : InvalidAccountReason.OTHER);
            if (!collapsed) {
                valsavik.g6.c.o(p);
                valsavik.g6.c.e(p);
            }
            return value;
        }
    }

}
