package valsavik.sharing;

import com.fasterxml.jackson.core.JsonParseException;

import java.io.IOException;

/**
 * Error tags for a member action. OTHER also catches any tag this client does not recognise.
 */
public enum MemberActionError {
    INCORRECT_SHARED_FOLDER_ID,
    PERMISSION_DENIED,
    MEMBER_SELECTOR_NOT_SUPPORTED,
    KEY_VERSION_CONFLICT, OTHER;

    static public class MemberActionErrorSerializer extends valsavik.g6.f<MemberActionError> {

        public static final MemberActionErrorSerializer INSTANCE = new MemberActionErrorSerializer();

        @Override
        public MemberActionError a(valsavik.a8.g p) {
            try {
                String tag;
                boolean collapsed;
                // After a bare string, the parser is advanced past it, and there is no object left
                // to close.
                if (p.s() == valsavik.a8.i.VALUE_STRING) {
                    tag = valsavik.g6.c.i(p);
                    p.o0();
                    collapsed = true;
                } else {
                    valsavik.g6.c.h(p);
                    tag = valsavik.g6.a.r(p);
                    collapsed = false;
                }
                // An object without ".tag" is an error. An unknown tag is not an error and falls
                // through to OTHER.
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
                // For the object form, any remaining fields are skipped before the closing brace
                // is consumed, so extra data in the error body is ignored.
                if (!collapsed) {
                    valsavik.g6.c.o(p);
                    valsavik.g6.c.e(p);
                }
                return value;
            } catch (Throwable t) {
                throw rethrow(t);
            }
        }

        @Override
        public void l(MemberActionError value, valsavik.a8.e g)
            throws IOException {
            switch (value) {
                case INCORRECT_SHARED_FOLDER_ID:
                    g.x1("incorrect_shared_folder_id");
                    break;
                case PERMISSION_DENIED:
                    g.x1("permission_denied");
                    break;
                case MEMBER_SELECTOR_NOT_SUPPORTED:
                    g.x1("member_selector_not_supported");
                    break;
                case KEY_VERSION_CONFLICT:
                    g.x1("key_version_conflict");
                    break;
                // OTHER, and any constant added later without a case here, is written as "other".
                // This does not round-trip a specific unknown tag.
                default:
                    g.x1("other");
                    break;
            }
        }

        // Throws a checked exception without declaring it.
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
