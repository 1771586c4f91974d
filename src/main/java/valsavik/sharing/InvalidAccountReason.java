/*
 * Lists three account-rejection reasons and maps each to a lowercase JSON string through the
 * nested Serializer. Writing always produces a bare string. Reading accepts either that string or
 * an object whose tag names the value, and any unknown tag becomes OTHER.
 */
package valsavik.sharing;

import com.fasterxml.jackson.core.JsonParseException;

import java.io.IOException;

public enum InvalidAccountReason {

    // enum valsavik.sharing.InvalidAccountReason

    INVALID_ACCOUNT_ID,
    INVALID_SEVERITY,
    OTHER;


    public static class Serializer
    extends com.dropbox.core.stone.UnionSerializer<InvalidAccountReason> {
        public static final Serializer instance = new Serializer();

        public Serializer() {
        }

        @Override
        public void serialize(InvalidAccountReason value, com.fasterxml.jackson.core.JsonGenerator g) throws IOException {
            // Cases follow declaration order: 0 is INVALID_ACCOUNT_ID and 1 is INVALID_SEVERITY.
            // OTHER takes the default branch, so a constant added before OTHER needs a matching
            // case here.
            switch (value.ordinal()) {
                case 0: {
                    g.writeString("invalid_account_id");
                    break;
                }
                case 1: {
                    g.writeString("invalid_severity");
                    break;
                }
                default: {
                    g.writeString("other");
                }
            }
        }

        @Override
        public InvalidAccountReason deserialize(com.fasterxml.jackson.core.JsonParser p) throws IOException {
            String tag;
            boolean collapsed;
            // A bare string value carries only the tag
            if (p.currentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_STRING) {
                tag = com.dropbox.core.stone.StoneSerializer.getStringValue(p);
                // Advances past the string so the parser is left after this value.
                p.nextToken();
                collapsed = true;
            } else {
                com.dropbox.core.stone.StoneSerializer.expectStartObject(p);
                tag = com.dropbox.core.stone.CompositeSerializer.readTag(p);
                collapsed = false;
            }
            if (tag == null) {
                throw new JsonParseException(p, "Required field missing: .tag");
            }
            // For example, "invalid_severity" yields INVALID_SEVERITY, while a tag such as
            // "expired" fails both checks and yields OTHER.
            InvalidAccountReason value = "invalid_account_id".equals(tag) ? InvalidAccountReason.INVALID_ACCOUNT_ID : ("invalid_severity".equals(tag) ? InvalidAccountReason.INVALID_SEVERITY : InvalidAccountReason.OTHER);
            // In the object form, extra fields are skipped and then the closing brace is required.
            if (!collapsed) {
                com.dropbox.core.stone.StoneSerializer.skipFields(p);
                com.dropbox.core.stone.StoneSerializer.expectEndObject(p);
            }
            return value;
        }
    }

}
