/*
 * Represents an error result as a tagged union of three cases, where only the access_error case
 * carries a payload, an AccessError. Instances come from the shared constants or from
 * ofAccessError. These route through withTag or withTagAndValue, which build a fresh object rather
 * than changing the receiver. The nested Serializer converts this type to and from JSON.
 * Payload-free cases travel as a bare string such as "other", while access_error travels as an
 * object holding a .tag entry and an access_error entry with the nested AccessError.
 */
package valsavik.sharing;

import com.fasterxml.jackson.core.JsonParseException;
import valsavik.access.AccessError;

import java.io.IOException;

public final class AccountStateError {

    /**
     * Discriminating tag type for {@link AccountStateError}.
     */
    public enum Tag {

        INVALID_ACCOUNT_STATE, // tag: invalid_account_state

        ACCESS_ERROR, // tag: access_error

        OTHER; // tag: other

        public static Tag[] allValues() {
            return new Tag[]{
                INVALID_ACCOUNT_STATE,
                ACCESS_ERROR,
                OTHER
            };
        }
    }

    // union AccountStateError (invalid_account_state, access_error, other)
    public Tag tag;
    /**
     * Set only for the ACCESS_ERROR case; the other cases leave it null, which hashCode tolerates
     * because Arrays.hashCode accepts null elements.
     */
    public AccessError accessError;
    /**
     * Each payload-free case shares one instance, so deserialization returns these constants
     * instead of allocating; separately built copies still compare equal because equals compares
     * tags.
     */
    public static final AccountStateError INVALID_ACCOUNT_STATE_INSTANCE
        = new AccountStateError().withTag(Tag.INVALID_ACCOUNT_STATE);
    public static final AccountStateError OTHER_INSTANCE = new AccountStateError().withTag(Tag.OTHER);

    public static AccountStateError ofAccessError(AccessError accessError) {
        // Rejecting null here keeps the ACCESS_ERROR case holding a real payload, which equals
        // depends on when it calls accessError.equals.
        if (accessError == null) {
            throw new IllegalArgumentException("Value is null");
        }
        return new AccountStateError().withTagAndValue(Tag.ACCESS_ERROR, accessError);
    }

    /**
     * Returns the tag for this union.
     *
     * @return The tag for this union
     */
    public Tag getTag() {
        return tag;
    }

    /**
     * Ignores the receiver's state: the result is a new object with only the tag set and
     * accessError left null.
     */
    public final AccountStateError withTag(Tag tag) {
        AccountStateError newValue = new AccountStateError();
        newValue.tag = tag;
        return newValue;
    }

    /**
     * Returns the access error value of the given instance.
     *
     * @return The access error value of the given instance.
     */
    public static AccessError getAccessError(AccountStateError instance) {
        // Returns the field as stored, so for any tag other than ACCESS_ERROR the result is null.
        return instance.accessError;
    }

    public final AccountStateError withTagAndValue(Tag tag, AccessError accessError) {
        AccountStateError newValue = new AccountStateError();
        newValue.tag = tag;
        newValue.accessError = accessError;
        return newValue;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            // correct object identity
            return true;
        } else if (obj == null) {
            return false;
        } else if (obj instanceof AccountStateError) {
            AccountStateError other = (AccountStateError) obj;
            // Different tags mean unequal before the switch runs; within one tag only the field
            // that case uses is compared, so INVALID_ACCOUNT_STATE and OTHER match on the tag
            // alone.
            if (this.tag != other.tag) { return false; }
            switch (tag) {
                case INVALID_ACCOUNT_STATE:
                    return true;
                case ACCESS_ERROR:
                    // The identity check covers both references being the same object before
                    // falling back to AccessError.equals.
                    return this.accessError == other.accessError
                        || this.accessError.equals(other.accessError);
                case OTHER:
                    return true;
                default:
                    return false;
            }
        } else {
            // not same type: false;
            return false;
        }
    }

    public int hashCode() {
        return java.util.Arrays.hashCode(new Object[] {
            this.tag,
            this.accessError
        });
    }

    public String toString() {
        // Renders the same JSON the serializer writes, so OTHER_INSTANCE prints as the JSON string
        // "other".
        return Serializer.INSTANCE.serialize(this, false);
    }

    public static class Serializer extends com.dropbox.core.stone.UnionSerializer<AccountStateError>{
        public static final Serializer INSTANCE = new Serializer();
        public AccountStateError deserialize(com.fasterxml.jackson.core.JsonParser p) throws IOException {
            AccountStateError value;

            boolean collapsed;
            String tag;
            // A bare string names a payload-free case and is consumed in one token; an object must
            // be opened and its .tag entry read before any payload.
            if (p.currentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_STRING) {
                collapsed = true;
                tag = com.dropbox.core.stone.StoneSerializer.getStringValue(p);
                p.nextToken();
            } else {
                collapsed = false;
                com.dropbox.core.stone.StoneSerializer.expectStartObject(p);
                tag = com.dropbox.core.stone.CompositeSerializer.readTag(p);
            }
            // Only a missing tag is fatal; a tag that is present but unrecognised, such as "foo",
            // falls to the else branch and becomes OTHER_INSTANCE.
            if (tag == null) {
                throw new JsonParseException(p, "Required field missing: .tag");
            }
            if ("invalid_account_state".equals(tag)) {
                value = INVALID_ACCOUNT_STATE_INSTANCE;
            }
            else if ("access_error".equals(tag)) {
                // The payload must appear under the field named access_error, whose value the
                // nested AccessError serializer then consumes.
                com.dropbox.core.stone.StoneSerializer.expectField("access_error", p);
                value = AccountStateError.ofAccessError(AccessError.Serializer.INSTANCE.deserialize(p));
            }
            else {
                value = OTHER_INSTANCE;
            }
            // Only the object form needs closing: leftover fields are skipped and then the closing
            // brace is required, so {".tag":"other","x":1} still yields OTHER_INSTANCE.
            if (!collapsed) {
                com.dropbox.core.stone.StoneSerializer.skipFields(p);
                com.dropbox.core.stone.StoneSerializer.expectEndObject(p);
            }
            return value;
        }
        public void serialize(AccountStateError value, com.fasterxml.jackson.core.JsonGenerator g) throws IOException {
            // Payload-free cases are written as bare strings, the collapsed form deserialize
            // accepts; ACCESS_ERROR writes an object with the tag and the nested error.
            switch (value.tag) {
                case INVALID_ACCOUNT_STATE: {
                    g.writeString("invalid_account_state");
                    break;
                }
                case ACCESS_ERROR: {
                    g.writeStartObject();
                    writeTag("access_error", g);
                    g.writeFieldName("access_error");
                    AccessError.Serializer.INSTANCE.serialize(value.accessError, g);
                    g.writeEndObject();
                    break;
                }
                case OTHER: {
                    g.writeString("other");
                    break;
                }
            }
        }
    }
}
