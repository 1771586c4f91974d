/*
 * Holds an encrypted payload as two Base64 strings, the ciphertext and its nonce, and converts it
 * to and from a JSON object with the fields "base64_encrypted_data" and "base64_nonce". The
 * constructor rejects nulls. toJsonString, toString and the deserializer's log call all go through
 * the single nested serializer instance. Deserialization gathers the fields in any order, checks
 * that both are present, then builds the object through the same constructor.
 */
package valsavik.sharing;

import com.fasterxml.jackson.core.JsonParseException;

import java.io.IOException;
import java.util.Arrays;

public class EncryptedPayload {
    public final String base64EncryptedData;
    public final String base64Nonce;

    /**
     * A null argument raises IllegalArgumentException naming that parameter. Both strings are
     * stored as given, with no check that they are valid Base64.
     */
    public EncryptedPayload(String base64EncryptedData, String base64Nonce) {
        if (base64EncryptedData == null) {
            throw new IllegalArgumentException(
                    "Required value for 'base64EncryptedData' is null");
        }
        this.base64EncryptedData = base64EncryptedData;

        if (base64Nonce == null) {
            throw new IllegalArgumentException(
                    "Required value for 'base64Nonce' is null");
        }
        this.base64Nonce = base64Nonce;
    }

    public String toJsonString() {
        // The true flag asks for pretty-printed JSON, while toString below asks for the compact
        // form of the same fields.
        return EncryptedPayloadSerializer.INSTANCE.serialize(this, true);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (obj == null) return false;
        // The test compares exact classes rather than using instanceof, so an instance of a
        // subclass is never equal to a base instance.
        if (obj.getClass().equals(this.getClass())) {
            EncryptedPayload other = (EncryptedPayload) obj;
            // The constructor ensures both fields are non-null, so calling equals on them cannot
            // throw. The == test only skips that call when both objects share the same string.
            return ((this.base64EncryptedData == other.base64EncryptedData) || (this.base64EncryptedData.equals(other.base64EncryptedData)))
                    && ((this.base64Nonce == other.base64Nonce) || (this.base64Nonce.equals(other.base64Nonce)));
        } else return false;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, in declaration order, so equal objects
        // get equal hash codes.
        return Arrays.hashCode(new Object[] {base64EncryptedData, base64Nonce});
    }

    @Override
    public String toString() {
        return EncryptedPayloadSerializer.INSTANCE.serialize(this, false);
    }

    static
    public class EncryptedPayloadSerializer extends com.dropbox.core.stone.StructSerializer<EncryptedPayload> {

        /**
         * This shared instance is used by toJsonString and toString. The nested class declares no
         * fields of its own.
         */
        public static final EncryptedPayloadSerializer INSTANCE =
                new EncryptedPayloadSerializer();

        @Override
        public EncryptedPayload deserialize(com.fasterxml.jackson.core.JsonParser p, boolean expectEndObject) {
            try {
                String base64EncryptedData = null;
                String base64Nonce = null;

                String tag = null;
                if (!expectEndObject) {
                    com.dropbox.core.stone.StoneSerializer.expectStartObject(p);
                    tag = com.dropbox.core.stone.CompositeSerializer.readTag(p);
                }
                // A tag can only be read in the self-contained case. This struct has no subtypes,
                // so any ".tag" value is rejected.
                if (tag != null) {
                    throw new JsonParseException(p, "No subtype found that matches tag: \"" + tag + "\"");
                }
                // Each pass reads one field name, moves onto its value and consumes that value,
                // until the parser reaches the token after the last field.
                while (p.currentToken() == com.fasterxml.jackson.core.JsonToken.FIELD_NAME) {
                    String field = p.currentName();
                    p.nextToken();
                    if ("base64_encrypted_data".equals(field)) {
                        base64EncryptedData = com.dropbox.core.stone.StoneSerializers.string()
                            .deserialize(p);
                    } else if ("base64_nonce".equals(field)) {
                        base64Nonce = com.dropbox.core.stone.StoneSerializers.string()
                            .deserialize(p);
                    } else {
                        // Unknown fields are skipped along with their values. If a known field
                        // appears twice, the later value wins.
                        com.dropbox.core.stone.StoneSerializer.skipValue(p);
                    }
                }
                // Required-field checks wait until after the loop because the fields may arrive in
                // any order.
                if (base64EncryptedData == null) {
                    throw new JsonParseException(p, "Required field \"base64_encrypted_data\" missing.");
                }
                if (base64Nonce == null) {
                    throw new JsonParseException(p, "Required field \"base64_nonce\" missing.");
                }
                EncryptedPayload value = new EncryptedPayload(base64EncryptedData, base64Nonce);
                if (!expectEndObject) {
                    com.dropbox.core.stone.StoneSerializer.expectEndObject(p);
                }
                // Each successful deserialize also builds the pretty JSON string and passes it to
                // the logger, together with the value.
                com.dropbox.core.stone.StoneDeserializerLogger.log(value, value.toJsonString());
                return value;
            } catch (Throwable t) {
                // The original exception is rethrown unchanged, including checked IOException and
                // JsonParseException that this method does not declare.
                throw rethrow(t);
            }
        }

        @Override
        public void serialize(EncryptedPayload value, com.fasterxml.jackson.core.JsonGenerator g, boolean collapse)
            throws IOException {
            // With collapse set, the braces are left out so that the two fields go into an object
            // the caller has already opened.
            if (!collapse) {
                g.writeStartObject();
            }
            g.writeFieldName("base64_encrypted_data");
            com.dropbox.core.stone.StoneSerializers.string()
                .serialize(value.base64EncryptedData, g);
            g.writeFieldName("base64_nonce");
            com.dropbox.core.stone.StoneSerializers.string()
                .serialize(value.base64Nonce, g);
            if (!collapse) {
                g.writeEndObject();
            }
        }

        // Throws a checked exception without declaring it.
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // Because of type erasure, the cast to T is not checked at runtime, so any Throwable
            // passes through as it is.
            throw (T) thrown;
        }
    }
}
