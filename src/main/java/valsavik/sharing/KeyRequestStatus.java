package valsavik.sharing;

import com.fasterxml.jackson.core.JsonParseException;

import java.io.IOException;

/**
 * Tagged union: REQUESTED, KEY_ERROR carrying a NamespaceError, or OTHER. Only KEY_ERROR carries a
 * keyError. The tag and keyError fields are public and mutable, so shared constants could be
 * altered.
 */
public final class KeyRequestStatus {

    public KeyRequestTag tag;
    public NamespaceError keyError;

    /**
     * Tag-only values are shared singletons. ofTag is an instance method, so a throwaway instance
     * is created just to call it.
     */
    public static final KeyRequestStatus REQUESTED = new KeyRequestStatus().ofTag(KeyRequestTag.REQUESTED);
    public static final KeyRequestStatus OTHER = new KeyRequestStatus().ofTag(KeyRequestTag.OTHER);

    public KeyRequestStatus() {
    }

    public KeyRequestTag getTag() {
        return this.tag;
    }

    /**
     * A KEY_ERROR without its error is refused here. This keeps keyError non-null for the equals
     * switch.
     */
    public static KeyRequestStatus ofKeyError(NamespaceError k) {
        if (k == null) {
            throw new IllegalArgumentException("Value is null");
        }
        return new KeyRequestStatus().ofTagAndValue(KeyRequestTag.KEY_ERROR, k);
    }

    public final KeyRequestStatus ofTag(KeyRequestTag curr_tag) {
        KeyRequestStatus result = new KeyRequestStatus();
        result.tag = curr_tag;
        return result;
    }

    public final KeyRequestStatus ofTagAndValue(KeyRequestTag curr_tag, NamespaceError k) {
        KeyRequestStatus result = new KeyRequestStatus();
        result.tag = curr_tag;
        result.keyError = k;
        return result;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof KeyRequestStatus)) {
            return false;
        }
        KeyRequestStatus other = (KeyRequestStatus) obj;
        if (this.tag != other.tag) {
            return false;
        }
        // The tags match here. Only KEY_ERROR compares a payload, and the tag-only cases are equal
        // by tag alone.
        switch (this.tag) {
            case REQUESTED:
                return true;
            case KEY_ERROR:
                // Calls keyError.equals with no null guard. This relies on KEY_ERROR values being
                // built through ofKeyError.
                return (this.keyError == other.keyError || (this.keyError.equals(other.keyError)));
            case OTHER:
                return true;
            default:
                return false;
        }
    }

    public int hashCode() {
        return java.util.Arrays.hashCode(new Object[]{this.tag, this.keyError});
    }

    public String toString() {
        return KeyRequestStatus.KeyRequestStatusSerializer.INSTANCE.k(this, false);
    }

    /**
     * Discriminating tag type for {@link KeyRequestStatus}.
     */
    public enum KeyRequestTag {
        //  The account has request the shared folder key
        REQUESTED,
        //  The account could not request the shared folder key
        KEY_ERROR, // NamespaceError
        //  Otherwise.
        OTHER;

        /**
         * Returns all enum values.
         *
         * @return all enum values.
         */
        public static KeyRequestTag[] all() {
            return new KeyRequestTag[]{REQUESTED, KEY_ERROR, OTHER};
        }
    }

    public static class KeyRequestStatusSerializer extends valsavik.g6.f<KeyRequestStatus> {
        public static final KeyRequestStatus.KeyRequestStatusSerializer INSTANCE = new KeyRequestStatus.KeyRequestStatusSerializer();

        public KeyRequestStatusSerializer() {
        }

        public KeyRequestStatus a(valsavik.a8.g p)
                throws IOException, JsonParseException {
            boolean collapsed;
            KeyRequestStatus value;
            String tag;
            // A bare JSON string such as "requested" is the collapsed form of a tag that has no
            // payload. An object carries a ".tag" field instead.
            if (p.s() == valsavik.a8.i.VALUE_STRING) {
                collapsed = true;
                tag = valsavik.g6.c.i(p);
                // The string token is consumed here, because collapsed input has no closing brace
                // to consume later.
                p.o0();
            } else {
                collapsed = false;
                valsavik.g6.c.h(p);
                tag = valsavik.g6.a.r(p);
            }
            if (tag == null) {
                throw new JsonParseException(p, "Required field missing: .tag");
            }
            if ("requested".equals(tag)) {
                value = KeyRequestStatus.REQUESTED;
            } else if ("key_error".equals(tag)) {
                NamespaceError k = null;

                // Checks that the next field is named "key_error" before its nested value is read.
                valsavik.g6.c.f("key_error", p);
                k = NamespaceError.NamespaceErrorSerializer.INSTANCE.a(p);
                value = KeyRequestStatus.ofKeyError(k);

            } else {
                value = KeyRequestStatus.OTHER;
            }
            if (!collapsed) {
                // Skips any remaining fields and then consumes the closing brace of the object
                // form.
                valsavik.g6.c.o(p);
                valsavik.g6.c.e(p);
            }
            return value;
        }

        /**
         * Tag-only values are written as bare strings. KEY_ERROR is written as an object with
         * ".tag" and a "key_error" field, which matches both input forms the reader accepts.
         */
        public void l(KeyRequestStatus value, valsavik.a8.e g) throws IOException {
            switch (value.getTag()) {
                case REQUESTED:
                    g.x1("requested");
                    break;
                case KEY_ERROR:
                    g.t1();
                    s("key_error", g);
                    g.H("key_error");
                    NamespaceError.NamespaceErrorSerializer.INSTANCE.l(value.keyError, g);
                    g.E();
                    break;
                // The default branch also covers OTHER, so every unhandled tag is written as
                // "other".
                default:
                    g.x1("other");
                    break;
            }
        }
    }
}
