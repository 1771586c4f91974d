package valsavik.sharing;

import com.fasterxml.jackson.core.JsonParseException;

import java.io.IOException;

/**
 * Tags not listed decode to OTHER, so newer policy values still parse.
 */
public enum SharingPolicy {

    // enum valsavik.sharing.SharingPolicy

    DEFAULT,
    PERSONALIZED_CHANGER,
    PERSONALIZED_FORGETTER,
    SELF_SERVE,
    SHARING,
    OTHER;


    public static class Serializer
    extends valsavik.g6.UnionSerializer<SharingPolicy> {
        public static final Serializer instance = new Serializer();

        public Serializer() {
        }

        @Override
        public void l(SharingPolicy value, valsavik.a8.JsonGenerator g) throws IOException {
            // Cases are declaration ordinals 0 to 4, DEFAULT through SHARING; reordering the
            // constants breaks this mapping, and OTHER falls to the default.
            switch (value.ordinal()) {
                case 0: {
                    g.x1("default");
                    break;
                }
                case 1: {
                    g.x1("personalized_changer");
                    break;
                }
                case 2: {
                    g.x1("personalized_forgetter");
                    break;
                }
                case 3: {
                    g.x1("self_serve");
                    break;
                }
                case 4: {
                    g.x1("sharing");
                    break;
                }
                default: {
                    g.x1("other");
                }
            }
        }

        @Override
        public SharingPolicy a(valsavik.a8.JsonParser p) throws IOException {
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
            // Chained match on the wire name; anything unmatched yields OTHER.
            SharingPolicy value = "default".equals(tag) ? SharingPolicy.DEFAULT : ("personalized_changer".equals(tag) ? SharingPolicy.PERSONALIZED_CHANGER : ("personalized_forgetter".equals(tag) ? SharingPolicy.PERSONALIZED_FORGETTER : ("self_serve".equals(tag) ? SharingPolicy.SELF_SERVE : ("sharing".equals(tag) ? SharingPolicy.SHARING : SharingPolicy.OTHER))));
            if (!collapsed) {
                valsavik.g6.c.o(p);
                valsavik.g6.c.e(p);
            }
            return value;
        }
    }

}
