/*
 * Lists five named sharing policies plus OTHER and maps each to a lowercase JSON string. The
 * nested Serializer always writes a bare string. It reads back either that string or an object
 * whose tag holds it. Tags it does not know become OTHER, so parsing does not fail on an
 * unrecognized policy.
 */
package valsavik.sharing;

import com.fasterxml.jackson.core.JsonParseException;

import java.io.IOException;

public enum SharingPolicy {

    // enum valsavik.sharing.SharingPolicy

    DEFAULT,
    PERSONALIZED_CHANGER,
    PERSONALIZED_FORGETTER,
    SELF_SERVE,
    SHARING,
    OTHER;


    public static class Serializer
    extends com.dropbox.core.stone.UnionSerializer<SharingPolicy> {
        public static final Serializer instance = new Serializer();

        public Serializer() {
        }

        @Override
        public void serialize(SharingPolicy value, com.fasterxml.jackson.core.JsonGenerator g) throws IOException {
            // Case numbers are declaration ordinals 0 to 4, from DEFAULT through SHARING; OTHER
            // falls to the default branch. Adding or reordering constants requires matching
            // changes here.
            switch (value.ordinal()) {
                case 0: {
                    g.writeString("default");
                    break;
                }
                case 1: {
                    g.writeString("personalized_changer");
                    break;
                }
                case 2: {
                    g.writeString("personalized_forgetter");
                    break;
                }
                case 3: {
                    g.writeString("self_serve");
                    break;
                }
                case 4: {
                    g.writeString("sharing");
                    break;
                }
                default: {
                    g.writeString("other");
                }
            }
        }

        @Override
        public SharingPolicy deserialize(com.fasterxml.jackson.core.JsonParser p) throws IOException {
            String tag;
            boolean collapsed;
            // A bare string value carries only the tag
            if (p.currentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_STRING) {
                tag = com.dropbox.core.stone.StoneSerializer.getStringValue(p);
                // Moves past the string so the parser ends after this value.
                p.nextToken();
                collapsed = true;
            } else {
                com.dropbox.core.stone.StoneSerializer.expectStartObject(p);
                // In the object form the tag is read first; if it is absent, the check below
                // throws.
                tag = com.dropbox.core.stone.CompositeSerializer.readTag(p);
                collapsed = false;
            }
            if (tag == null) {
                throw new JsonParseException(p, "Required field missing: .tag");
            }
            // The ternaries are checked in order and fall back to OTHER. For example, "self_serve"
            // fails the first three comparisons and matches the fourth, yielding SELF_SERVE, while
            // "public" matches none and yields OTHER.
            SharingPolicy value = "default".equals(tag) ? SharingPolicy.DEFAULT : ("personalized_changer".equals(tag) ? SharingPolicy.PERSONALIZED_CHANGER : ("personalized_forgetter".equals(tag) ? SharingPolicy.PERSONALIZED_FORGETTER : ("self_serve".equals(tag) ? SharingPolicy.SELF_SERVE : ("sharing".equals(tag) ? SharingPolicy.SHARING : SharingPolicy.OTHER))));
            // Only the object form has extra fields to skip and a closing brace to require.
            if (!collapsed) {
                com.dropbox.core.stone.StoneSerializer.skipFields(p);
                com.dropbox.core.stone.StoneSerializer.expectEndObject(p);
            }
            return value;
        }
    }

}
