/*
 * Lists enrollment failure kinds and maps each one to a lowercase snake_case string through a
 * nested union serializer. Writing always emits a bare JSON string. Reading accepts either that
 * string or an object carrying a .tag field, and any tag it does not recognise becomes OTHER.
 */
package valsavik.sharing;

import com.fasterxml.jackson.core.JsonParseException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dropbox.core.stone.StoneSerializer;
import com.dropbox.core.stone.CompositeSerializer;
import com.dropbox.core.stone.UnionSerializer;

import java.io.IOException;

public enum EnrollmentErrorType {
    KEYSET_PATH_NOT_AVAILABLE,
    OTHER_ENROLLMENT_FOUND,
    OTHER;

    public static class Serializer extends UnionSerializer<EnrollmentErrorType> {
        public static final Serializer INSTANCE = new Serializer();

        @Override
        public void serialize(EnrollmentErrorType value, JsonGenerator g) throws IOException {
            switch (value) {
                case KEYSET_PATH_NOT_AVAILABLE: {
                    g.writeString("keyset_path_not_available");
                    break;
                }
                case OTHER_ENROLLMENT_FOUND: {
                    g.writeString("other_enrollment_found");
                    break;
                }
                // Any constant without its own case, including OTHER, writes "other".
                default: g.writeString("other");
            }
        }

        @Override
        public EnrollmentErrorType deserialize(JsonParser p) throws IOException, JsonParseException {
            boolean collapsed;
            String tag;
            // A bare string is the collapsed form; nextToken moves past it so the caller sees the
            // following token.
            if (p.getCurrentToken() == JsonToken.VALUE_STRING) {
                collapsed = true;
                tag = StoneSerializer.getStringValue(p);
                p.nextToken();
            } else {
                collapsed = false;
                StoneSerializer.expectStartObject(p);
                tag = CompositeSerializer.readTag(p);
            }
            // Only the object form can reach this check without a tag, when .tag is absent.
            if (tag == null) {
                throw new JsonParseException(p, "Required field missing: .tag");
            }
            EnrollmentErrorType value;
            if ("keyset_path_not_available".equals(tag)) {
                value = EnrollmentErrorType.KEYSET_PATH_NOT_AVAILABLE;
            } else if ("other_enrollment_found".equals(tag)) {
                value = EnrollmentErrorType.OTHER_ENROLLMENT_FOUND;
            } else {
                value = EnrollmentErrorType.OTHER;
            }
            // In the object form, any fields after .tag are skipped before the closing brace is
            // required.
            if (!collapsed) {
                StoneSerializer.skipFields(p);
                StoneSerializer.expectEndObject(p);
            }
            return value;
        }
    }
}
