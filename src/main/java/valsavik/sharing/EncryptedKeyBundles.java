/*
 * Holds a pair of encrypted payloads, one for the user key bundle and one for the account key
 * bundle, and converts them to and from JSON through the nested serializer. The constructor
 * rejects null for either payload and the fields are final, so every instance has both set,
 * including one built by deserialize; equals and hashCode rely on that. toJsonString and toString
 * both go through one shared serializer instance, which writes the payloads under snake_case field
 * names and reads them back in any order.
 */
package valsavik.sharing;

import com.dropbox.core.stone.CompositeSerializer;
import com.dropbox.core.stone.StoneSerializer;
import com.dropbox.core.stone.StructSerializer;

/**
 * 
 *                 Encrypted user and account key bundles.
 *             
 */
public class EncryptedKeyBundles {
    
    /**
     * Encrypted user key bundle.
     */
    public final EncryptedPayload encryptedUserKeyBundle;
    
    /**
     * Encrypted account key bundle.
     */
    public final EncryptedPayload encryptedAccountKeyBundle;
    
    /**
     * Both bundles are required.
     */
    public EncryptedKeyBundles(EncryptedPayload encryptedUserKeyBundle, EncryptedPayload encryptedAccountKeyBundle) {
        // Each argument is checked just before its field is assigned, so a null user bundle fails
        // first and the message names the first missing value.
        if (null == encryptedUserKeyBundle) {
            throw new IllegalArgumentException("Required value for 'encryptedUserKeyBundle' is null");
        }
        this.encryptedUserKeyBundle = encryptedUserKeyBundle;
        if (null == encryptedAccountKeyBundle) {
            throw new IllegalArgumentException("Required value for 'encryptedAccountKeyBundle' is null");
        }
        this.encryptedAccountKeyBundle = encryptedAccountKeyBundle;
    }
    
    /**
     * Returns a JSON string representation of this object.
     **/
    public String toJsonString() {
        // The true argument asks the stone serializer for indented output; toString below passes
        // false for the compact form of the same JSON.
        return EncryptedKeyBundlesSerializer.instance.serialize(this, true);
    }
    
    /**
     * Returns true if the other object is an instance of this class, and has all
     * fields equal.
     **/
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other == null) {
            return false;
        }
        if (other.getClass().equals(this.getClass())) {
            EncryptedKeyBundles that = (EncryptedKeyBundles)other;
            // The constructor keeps both fields non-null, so the equals calls on this side cannot
            // meet null; the == test lets a shared payload match without a deep comparison.
            return (this.encryptedUserKeyBundle == that.encryptedUserKeyBundle || this.encryptedUserKeyBundle.equals(that.encryptedUserKeyBundle))
                && (this.encryptedAccountKeyBundle == that.encryptedAccountKeyBundle || this.encryptedAccountKeyBundle.equals(that.encryptedAccountKeyBundle));
        } else {
            return false;
        }
    }
    public int hashCode() {
        return java.util.Arrays.hashCode(new Object[] {encryptedUserKeyBundle, encryptedAccountKeyBundle});
    }
    
    /**
     * Returns a String representation of this object.
     **/
    public String toString() {
        return EncryptedKeyBundlesSerializer.instance.serialize(this, false);
    }
    public static class EncryptedKeyBundlesSerializer extends StructSerializer<EncryptedKeyBundles> {
        
        public static final EncryptedKeyBundlesSerializer instance = new EncryptedKeyBundlesSerializer();
        
        /**
         * With collapse true the braces are left to the caller, so the two fields land inside an
         * object that is already open; with false this writes a complete object.
         */
        public void serialize(EncryptedKeyBundles value, com.fasterxml.jackson.core.JsonGenerator g, boolean collapse) throws java.io.IOException {
            if (!collapse) {
                g.writeStartObject();
            }
            g.writeFieldName("encrypted_user_key_bundle");
            EncryptedPayload.EncryptedPayloadSerializer.INSTANCE.serialize(value.encryptedUserKeyBundle, g);
            g.writeFieldName("encrypted_account_key_bundle");
            EncryptedPayload.EncryptedPayloadSerializer.INSTANCE.serialize(value.encryptedAccountKeyBundle, g);
            if (!collapse) {
                g.writeEndObject();
            }
        }
        
        public EncryptedKeyBundles deserialize(com.fasterxml.jackson.core.JsonParser p, boolean collapsed) {
            try {
                String tag = null;
                // A .tag key only selects a subtype, and this struct has none, so any tag found,
                // for example ".tag":"x", is rejected before the fields are read.
                if (!collapsed) { StoneSerializer.expectStartObject(p); tag = CompositeSerializer.readTag(p); }
                if (null != tag) {
                    throw new com.fasterxml.jackson.core.JsonParseException(p, "No subtype found that matches tag: \"" + tag + "\"");
                }
                EncryptedPayload encryptedUserKeyBundle = null;
                EncryptedPayload encryptedAccountKeyBundle = null;
                // Fields may arrive in any order; each branch consumes its value and leaves the
                // parser on the next FIELD_NAME or on the closing brace. Unknown names are
                // skipped, and a repeated name keeps the last value read.
                while (p.currentToken() == com.fasterxml.jackson.core.JsonToken.FIELD_NAME) {
                    String fieldName = p.currentName(); p.nextToken();
                    if ("encrypted_user_key_bundle".equals(fieldName)) {
                        encryptedUserKeyBundle = EncryptedPayload.EncryptedPayloadSerializer.INSTANCE.deserialize(p);
                    } else
                    if ("encrypted_account_key_bundle".equals(fieldName)) {
                        encryptedAccountKeyBundle = EncryptedPayload.EncryptedPayloadSerializer.INSTANCE.deserialize(p);
                    } else {
                        StoneSerializer.skipValue(p);
                    }
                }
                // Absence shows up as the null starting value, so a missing field becomes a
                // JsonParseException here rather than an IllegalArgumentException from the
                // constructor.
                if (null == encryptedUserKeyBundle) {
                    throw new com.fasterxml.jackson.core.JsonParseException(p, "Required field \"encrypted_user_key_bundle\" missing.");
                }
                if (null == encryptedAccountKeyBundle) {
                    throw new com.fasterxml.jackson.core.JsonParseException(p, "Required field \"encrypted_account_key_bundle\" missing.");
                }
                EncryptedKeyBundles result = new EncryptedKeyBundles(encryptedUserKeyBundle, encryptedAccountKeyBundle);
                if (!collapsed) { StoneSerializer.expectEndObject(p); }
                // The value is logged only after the closing brace was checked, so only a fully
                // accepted object is logged.
                com.dropbox.core.stone.StoneDeserializerLogger.log(result, result.toJsonString());
                return result;
            } catch (Exception rethrow) { throw rethrowUnchecked(rethrow); }
        }
        
        // Rethrows checked exceptions unchanged without declaring them.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
