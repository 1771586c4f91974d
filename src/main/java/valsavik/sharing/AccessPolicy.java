/*
 * Models a three-way tagged union in which only the GRANT tag carries a payload, an
 * EncryptedKeyBundles value held in grantValue. Instances come from the grant factory or from the
 * shared DENY and OTHER constants. AccessPolicySerializer converts them to JSON and back:
 * payload-free tags travel as a bare string, and grant travels as an object holding the tag and
 * the bundle's fields side by side. toString reuses the same serializer.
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

/**
 * Tagged union: grant with encrypted key bundles, deny, or other.
 */
public final class AccessPolicy
{

    /**
     * Selects the active variant; grantValue only carries data when this is GRANT.
     */
    public AccessKind kind;

    public EncryptedKeyBundles grantValue;

    /**
     * Reads the field directly, so it returns null for DENY and OTHER instances, which never set
     * grantValue.
     */
    public static EncryptedKeyBundles getGrantValue(AccessPolicy obj) {
        return obj.grantValue;
    }

    /**
     * Rejecting null here means every GRANT instance built through this factory carries a bundle,
     * which equals depends on when it calls equals on the payload.
     */
    public static AccessPolicy grant(EncryptedKeyBundles value) {
        if (value == null) {
            throw new IllegalArgumentException("Value is null");
        }
        // create is an instance method that ignores its receiver and returns a fresh object, so
        // the throwaway instance exists only to reach it.
        return new AccessPolicy().create(AccessKind.GRANT, value);
    }

    /**
     * Shared instance; deserialization returns this same object for every "deny" tag, so parsed
     * DENY values are identical to this constant.
     */
    public static final AccessPolicy DENY = new AccessPolicy().withKind(AccessKind.DENY);

    /**
     * Catch-all, also used for tags this client does not know.
     */
    public static final AccessPolicy OTHER = new AccessPolicy().withKind(AccessKind.OTHER);

    /**
     * Returns the tag for this instance.
     */
    public AccessKind getKind() {
        return kind;
    }

    /**
     * Builds a new instance with only the tag set and grantValue left null; the receiver is not
     * changed.
     */
    public final AccessPolicy withKind(AccessKind kind) {
        AccessPolicy result = new AccessPolicy();
        result.kind = kind;
        return result;
    }

    /**
     * Like withKind but also stores the bundle; the null check for the bundle lives in grant, not
     * here.
     */
    public final AccessPolicy create(AccessKind kind, EncryptedKeyBundles encryptedKeys) {
        AccessPolicy result = new AccessPolicy();
        result.kind = kind;
        result.grantValue = encryptedKeys;
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        else if (obj instanceof AccessPolicy) {
            AccessPolicy other = (AccessPolicy) obj;
            if (this.kind != other.kind) {
                return false;
            }
            // The tags already match here, so only GRANT needs a payload comparison; DENY and
            // OTHER carry nothing, so any two instances with the same tag are equal.
            switch (this.kind) {
                case GRANT:
                    EncryptedKeyBundles encryptedKeys = this.grantValue;
                    EncryptedKeyBundles otherEncryptedKeys = other.grantValue;
                    return (encryptedKeys == otherEncryptedKeys) || (encryptedKeys.equals(otherEncryptedKeys));
                case DENY:
                    return true;
                case OTHER:
                    return true;
                default:
                    return false;
            }
        }
        else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Hashes tag and payload together; for DENY and OTHER the payload is null, so all
        // instances of one of those tags hash alike, consistent with equals.
        return java.util.Arrays.hashCode(new Object [] {
            kind,
            grantValue
        }
        );
    }

    @Override
    public String toString() {
        return AccessPolicySerializer.INSTANCE.serialize(this, false);
    }

    public static class AccessPolicySerializer
        extends UnionSerializer<AccessPolicy>
    {


        public static final AccessPolicySerializer INSTANCE = new AccessPolicySerializer();

        @Override
        public void serialize(AccessPolicy value, JsonGenerator g) throws IOException {
            // grant becomes an object with the tag field plus the bundle's fields written inline
            // (collapse flag true); deny and other become bare strings such as "deny".
            switch (value.getKind()) {
                case GRANT:
                    g.writeStartObject();
                    writeTag("grant", g);
                    EncryptedKeyBundles.EncryptedKeyBundlesSerializer.instance.serialize(value.grantValue, g, true);
                    g.writeEndObject();
                    break;
                case DENY:
                    g.writeString("deny");
                    break;
                case OTHER:
                    g.writeString("other");
                    break;
            }
        }

        @Override
        public AccessPolicy deserialize(JsonParser p) throws IOException, JsonParseException {
            final String tag;
            boolean collapsed;
            // A string token is the compact form, e.g. "deny", and the parser is moved past it
            // with no object to close; otherwise the value must be an object whose tag is read
            // first.
            if (p.currentToken() == JsonToken.VALUE_STRING) {
                tag = StoneSerializer.getStringValue(p);
                p.nextToken();
                collapsed = true;
            } else {
                StoneSerializer.expectStartObject(p);
                tag = CompositeSerializer.readTag(p);
                collapsed = false;
            }
            if (tag == null) {
                throw new JsonParseException(p, "Required field missing: .tag");
            }
            AccessPolicy value;
            if("grant".equals(tag)) {
                // The bundle's fields are read from the same object as the tag, matching the
                // inline form the serializer writes.
                value = AccessPolicy.grant(EncryptedKeyBundles.EncryptedKeyBundlesSerializer.instance.deserialize(p, true));
            }
            else if("deny".equals(tag)) {
                value = AccessPolicy.DENY;
            }
            else {
                // Unrecognised tags fall back to OTHER instead of failing the parse.
                value = AccessPolicy.OTHER;
            }
            // In object form, leftover fields, such as a payload belonging to an unrecognised tag,
            // are skipped before the closing brace is required.
            if (!collapsed) {
                StoneSerializer.skipFields(p);
                StoneSerializer.expectEndObject(p);
            }
            return value;
        }

    }

    /**
     * Enumerate which tag this union is tagged with.
     */
    public static enum AccessKind
    {
        GRANT, DENY, OTHER;
    }

}
