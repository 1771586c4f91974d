/*
 * Lists the error cases for a member action, with a union serializer that maps each constant to a
 * snake_case tag. Reading accepts either a bare JSON string or an object carrying ".tag". Any tag
 * not listed becomes OTHER, so new values from the server do not make parsing fail. Writing always
 * produces the bare string form.
 */
package valsavik.sharing;

import com.fasterxml.jackson.core.JsonParseException;

import java.io.IOException;

public enum MemberActionError {
    INCORRECT_SHARED_FOLDER_ID,
    PERMISSION_DENIED,
    MEMBER_SELECTOR_NOT_SUPPORTED,
    KEY_VERSION_CONFLICT, OTHER;

    static public class MemberActionErrorSerializer extends com.dropbox.core.stone.UnionSerializer<MemberActionError> {

        /**
         * This single instance declares no fields of its own, so it can be reused for every read
         * and write.
         */
        public static final MemberActionErrorSerializer INSTANCE = new MemberActionErrorSerializer();

        @Override
        public MemberActionError deserialize(com.fasterxml.jackson.core.JsonParser p) {
            try {
                String tag;
                boolean collapsed;
                // The collapsed form is a plain string such as "permission_denied". The object
                // form is {".tag": "permission_denied", ...}.
                if (p.currentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_STRING) {
                    tag = com.dropbox.core.stone.StoneSerializer.getStringValue(p);
                    // Moves past the string so the parser is left on the token that follows this
                    // value.
                    p.nextToken();
                    collapsed = true;
                } else {
                    com.dropbox.core.stone.StoneSerializer.expectStartObject(p);
                    tag = com.dropbox.core.stone.CompositeSerializer.readTag(p);
                    collapsed = false;
                }
                // This is reached in the object form when no ".tag" was found.
                if (tag == null) {
                    throw new JsonParseException(p, "Required field missing: .tag");
                }
                MemberActionError value;
                if ("incorrect_shared_folder_id".equals(tag)) {
                    value = MemberActionError.INCORRECT_SHARED_FOLDER_ID;
                } else if ("permission_denied".equals(tag)) {
                    value = MemberActionError.PERMISSION_DENIED;
                } else if ("member_selector_not_supported".equals(tag)) {
                    value = MemberActionError.MEMBER_SELECTOR_NOT_SUPPORTED;
                } else if ("key_version_conflict".equals(tag)) {
                    value = MemberActionError.KEY_VERSION_CONFLICT;
                } else {
                    value = MemberActionError.OTHER;
                }
                if (!collapsed) {
                    // In object form, any fields after the tag are discarded before the closing
                    // brace is checked.
                    com.dropbox.core.stone.StoneSerializer.skipFields(p);
                    com.dropbox.core.stone.StoneSerializer.expectEndObject(p);
                }
                return value;
            } catch (Throwable t) {
                throw rethrow(t);
            }
        }

        @Override
        public void serialize(MemberActionError value, com.fasterxml.jackson.core.JsonGenerator g)
            throws IOException {
            switch (value) {
                case INCORRECT_SHARED_FOLDER_ID:
                    g.writeString("incorrect_shared_folder_id");
                    break;
                case PERMISSION_DENIED:
                    g.writeString("permission_denied");
                    break;
                case MEMBER_SELECTOR_NOT_SUPPORTED:
                    g.writeString("member_selector_not_supported");
                    break;
                case KEY_VERSION_CONFLICT:
                    g.writeString("key_version_conflict");
                    break;
                // Covers OTHER. Because unknown tags were read as OTHER, they are written back as
                // "other" rather than as their original tag.
                default:
                    g.writeString("other");
                    break;
            }
        }

        // Throws a checked exception without declaring it.
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
