/*
 * Holds a device public-key record with a numeric version and converts it to and from JSON. The
 * constructor requires a non-null key record; the version is a primitive long and so is always
 * present in memory. Serialization writes public_key_info and then key_version. Deserialization
 * accepts the fields in any order, skips unknown ones, and fails with a parse error naming the
 * first required field that is missing.
 */
package valsavik.sharing;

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

public class KeyRecord {
    public final DeviceKeyRecord publicKeyInfo;
    /**
     * Written as a JSON int64, so the full long range round-trips.
     */
    public final long keyVersion;

    public KeyRecord(DeviceKeyRecord publicKeyInfo, long keyVersion) {
        if (publicKeyInfo == null) {
            throw new IllegalArgumentException("Required value for 'publicKeyInfo' is null");
        } else {
            this.publicKeyInfo = publicKeyInfo;
            this.keyVersion = keyVersion;
        }
    }

    public DeviceKeyRecord getPublicKeyInfo() {
        return this.publicKeyInfo;
    }

    /**
     * Pretty-printed through the inherited string form; toString gives the compact form.
     */
    public String toJsonString() {
        return KeyRecordSerializer.INSTANCE.serialize(this, true);
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (obj == null) {
            return false;
        } else if (obj.getClass().equals(this.getClass())) {
            KeyRecord other = (KeyRecord)obj;
            return (this.publicKeyInfo == other.publicKeyInfo || this.publicKeyInfo.equals(other.publicKeyInfo)) && this.keyVersion == other.keyVersion;
        } else {
            return false;
        }
    }

    public int hashCode() {
        // keyVersion is autoboxed into the array, so records with equal keys and versions hash
        // alike.
        return Arrays.hashCode(new Object[]{this.publicKeyInfo, this.keyVersion});
    }

    public String toString() {
        return KeyRecordSerializer.INSTANCE.serialize(this, false);
    }

    public static class KeyRecordSerializer extends StructSerializer<KeyRecord> {
        public static final KeyRecordSerializer INSTANCE = new KeyRecordSerializer();

        public KeyRecordSerializer() {
        }

        /**
         * With collapse true, only the two fields are written, into an object the caller has
         * already opened.
         */
        public void serialize(KeyRecord value, JsonGenerator g, boolean collapse) throws IOException {
            if (!collapse) {
                g.writeStartObject();
            }

            g.writeFieldName("public_key_info");
            DeviceKeyRecord.Serializer.INSTANCE.serialize(value.publicKeyInfo, g);
            g.writeFieldName("key_version");
            StoneSerializers.int64().serialize(value.keyVersion, g);
            if (!collapse) {
                g.writeEndObject();
            }

        }

        /**
         * With collapsed true, the caller has already consumed the opening brace and .tag.
         */
        public KeyRecord deserialize(JsonParser p, boolean collapsed) {
            try {
                String tag = null;
                if (!collapsed) {
                    StoneSerializer.expectStartObject(p);
                    tag = CompositeSerializer.readTag(p);
                }

                // The struct has no subtypes, so any .tag found is an error.
                if (tag != null) {
                    throw new JsonParseException(p, "No subtype found that matches tag: \"" + tag + "\"");
                } else {
                    DeviceKeyRecord publicKeyInfo = null;
                    // Boxed so that a missing key_version stays null and can be reported; a
                    // primitive would default to 0 and hide the gap.
                    Long keyVersion = null;

                    while(p.currentToken() == JsonToken.FIELD_NAME) {
                        String field = p.currentName();
                        p.nextToken();
                        if ("public_key_info".equals(field)) {
                            publicKeyInfo = DeviceKeyRecord.Serializer.INSTANCE.deserialize(p);
                        } else if ("key_version".equals(field)) {
                            // A key repeated in the input overwrites the earlier value, so the
                            // last one wins.
                            keyVersion = StoneSerializers.int64().deserialize(p);
                        } else {
                            // Unknown fields are skipped.
                            StoneSerializer.skipValue(p);
                        }
                    }

                    // Example: {"key_version":3} alone fails here with public_key_info missing,
                    // before the version check runs.
                    if (publicKeyInfo == null) {
                        throw new JsonParseException(p, "Required field \"public_key_info\" missing.");
                    } else if (keyVersion == null) {
                        throw new JsonParseException(p, "Required field \"key_version\" missing.");
                    } else {
                        // keyVersion is unboxed here; the null check above guarantees it has a
                        // value.
                        KeyRecord value = new KeyRecord(publicKeyInfo, keyVersion);
                        if (!collapsed) {
                            StoneSerializer.expectEndObject(p);
                        }

                        // Logs the built record with its pretty JSON.
                        StoneDeserializerLogger.log(value, value.toJsonString());
                        return value;
                    }
                }
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        // Rethrows any throwable, checked or not, without declaring it.
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
