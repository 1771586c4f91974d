/*
 * Holds three values, rawEmailAddress, nonDbxUserId and isAccountVerified, and maps them to and
 * from a JSON object with snake_case keys. The constructor rejects null for either string, so
 * equals and hashCode can call methods on them without checks. CcpaEmailTokenClient sends
 * instances through CcpaEmailTokenArgSerializer.INSTANCE, and toString and toJsonString reuse that
 * same serializer.
 */
package valsavik.ccpa;

import com.fasterxml.jackson.core.JsonParseException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dropbox.core.stone.StoneDeserializerLogger;
import com.dropbox.core.stone.StoneSerializer;
import com.dropbox.core.stone.StoneSerializers;
import com.dropbox.core.stone.StructSerializer;
import com.dropbox.core.stone.CompositeSerializer;

import java.io.IOException;
import java.util.Arrays;

public class CcpaEmailTokenArg {
    public final String rawEmailAddress;
    public final String nonDbxUserId;
    /** True if account was verified, false otherwise */
    public final boolean isAccountVerified;

    public CcpaEmailTokenArg(String rawEmailAddress, String nonDbxUserId, boolean isAccountVerified) {
        // rawEmailAddress is checked and stored before nonDbxUserId is checked, so when both are
        // null the exception names rawEmailAddress.
        if (rawEmailAddress == null) {
            throw new IllegalArgumentException("Required value for 'rawEmailAddress' is null");
        } else {
            this.rawEmailAddress = rawEmailAddress;
            if (nonDbxUserId == null) {
                throw new IllegalArgumentException("Required value for 'nonDbxUserId' is null");
            } else {
                this.nonDbxUserId = nonDbxUserId;
                this.isAccountVerified = isAccountVerified;
            }
        }
    }

    public CcpaEmailTokenArg() {
        // Empty strings and false are the defaults deserialize falls back to, and also the values
        // CcpaEmailTokenClient.generateEmailToken sends.
        this("", "", false);
    }

    /**
     * Returns a JSON string from this object.
     */
    public String toJsonString() {
        return CcpaEmailTokenArgSerializer.INSTANCE.serialize(this, true);
    }

    /**
     * Returns {@code true} if {@code obj} has the same fields as this instance.
     */
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (obj == null) {
            return false;
        } else if (!obj.getClass().equals(this.getClass())) {
            return false;
        } else {
            CcpaEmailTokenArg other = (CcpaEmailTokenArg)obj;
            // Both strings are non-null by construction, so the equals calls cannot throw, and the
            // boolean is compared by value.
            return (this.rawEmailAddress == other.rawEmailAddress || this.rawEmailAddress.equals(other.rawEmailAddress)) && (this.nonDbxUserId == other.nonDbxUserId || this.nonDbxUserId.equals(other.nonDbxUserId)) && this.isAccountVerified == other.isAccountVerified;
        }
    }

    /** Returns a hash code for this object based on its elements. */
    public int hashCode() {
        // isAccountVerified is boxed to a Boolean inside the array, so two equal objects box equal
        // values and hash alike, which keeps hashCode consistent with equals.
        return Arrays.hashCode(new Object[]{this.rawEmailAddress, this.nonDbxUserId, this.isAccountVerified});
    }

    /** Returns a JSON string from this object. */
    public String toString() {
        return CcpaEmailTokenArgSerializer.INSTANCE.serialize(this, false);
    }

    public static class CcpaEmailTokenArgSerializer extends StructSerializer<CcpaEmailTokenArg> {

        public static final CcpaEmailTokenArg.CcpaEmailTokenArgSerializer INSTANCE = new CcpaEmailTokenArg.CcpaEmailTokenArgSerializer();

        @Override
        public void serialize(CcpaEmailTokenArg value, JsonGenerator g, boolean collapse) throws IOException {
            if (!collapse) {
                g.writeStartObject();
            }

            // Keys are written in this fixed order, but deserialize matches them by name and
            // accepts any order.
            g.writeFieldName("raw_email_address");
            StoneSerializers.string().serialize(value.rawEmailAddress, g);
            g.writeFieldName("non_dbx_user_id");
            StoneSerializers.string().serialize(value.nonDbxUserId, g);
            g.writeFieldName("is_account_verified");
            StoneSerializers.boolean_().serialize(value.isAccountVerified, g);
            if (!collapse) {
                g.writeEndObject();
            }

        }

        @Override
        public CcpaEmailTokenArg deserialize(JsonParser p, boolean collapsed) {
            try {
                // Missing keys fall back to false and empty strings, so an empty object {} parses
                // to the same value the no-arg constructor makes.
                Boolean isAccountVerified = false;
                String rawEmailAddress = "";
                String nonDbxUserId = "";
                String tag = null;
                if (!collapsed) {
                    StoneSerializer.expectStartObject(p);
                    tag = CompositeSerializer.readTag(p);
                }

                if (tag != null) {
                    throw new JsonParseException(p, "No subtype found that matches tag: \"" + tag + "\"");
                } else {
                    // Each pass reads a key, advances to its value and consumes that value,
                    // leaving the parser on the next key or on the closing brace that ends the
                    // loop.
                    while(p.currentToken() == JsonToken.FIELD_NAME) {
                        String field = p.currentName();
                        p.nextToken();
                        if ("raw_email_address".equals(field)) {
                            rawEmailAddress = StoneSerializers.string().deserialize(p);
                        } else if ("non_dbx_user_id".equals(field)) {
                            nonDbxUserId = StoneSerializers.string().deserialize(p);
                        } else if ("is_account_verified".equals(field)) {
                            // The boxed Boolean is unboxed when it is passed to the constructor
                            // below.
                            isAccountVerified = (Boolean)StoneSerializers.boolean_().deserialize(p);
                        } else {
                            // An unrecognised key is skipped together with its whole value, so a
                            // nested object under an unknown name does not throw off the loop.
                            StoneSerializer.skipValue(p);
                        }
                    }

                    CcpaEmailTokenArg value = new CcpaEmailTokenArg(rawEmailAddress, nonDbxUserId, isAccountVerified);
                    if (!collapsed) {
                        StoneSerializer.expectEndObject(p);
                    }

                    // Each deserialized value and its toJsonString text go to
                    // StoneDeserializerLogger before the value is returned.
                    StoneDeserializerLogger.log(value, value.toJsonString());
                    return value;
                }
            } catch (Throwable t) {
                throw rethrow(t);
            }
        }

        // Rethrows a checked exception without declaring it.
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
