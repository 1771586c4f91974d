package valsavik.sharing;

import com.fasterxml.jackson.core.JsonParseException;
import valsavik.json.JsonGenerator;
import valsavik.json.JsonParser;
import valsavik.json.JsonToken;
import valsavik.serialization.Checks;
import valsavik.serialization.ParserUtil;
import valsavik.serialization.PrimitiveSerializers;
import valsavik.serialization.StructSerializer;
import valsavik.serialization.TagReader;

import java.io.IOException;
import java.util.Arrays;

/**
 * Pairs a device key record with its version number; the version is a primitive, so it is always
 * present.
 */
public class KeyRecord {
    public final DeviceKeyRecord publicKeyInfo;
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

    public String toJsonString() {
        return KeyRecordSerializer.INSTANCE.k(this, true);
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (obj == null) {
            return false;
        } else if (obj.getClass().equals(this.getClass())) {
            KeyRecord other = (KeyRecord)obj;
            // keyVersion is a primitive, so it is compared by value with ==.
            return (this.publicKeyInfo == other.publicKeyInfo || this.publicKeyInfo.equals(other.publicKeyInfo)) && this.keyVersion == other.keyVersion;
        } else {
            return false;
        }
    }

    public int hashCode() {
        return Arrays.hashCode(new Object[]{this.publicKeyInfo, this.keyVersion});
    }

    public String toString() {
        return KeyRecordSerializer.INSTANCE.k(this, false);
    }

    public static class KeyRecordSerializer extends StructSerializer<KeyRecord> {
        public static final KeyRecordSerializer INSTANCE = new KeyRecordSerializer();

        public KeyRecordSerializer() {
        }

        public void u(KeyRecord value, JsonGenerator g, boolean collapse) throws IOException {
            if (!collapse) {
                g.t1();
            }

            g.H("public_key_info");
            DeviceKeyRecord.Serializer.INSTANCE.l(value.publicKeyInfo, g);
            g.H("key_version");
            PrimitiveSerializers.longSerializer().l(value.keyVersion, g);
            if (!collapse) {
                g.E();
            }

        }

        public KeyRecord t(JsonParser p, boolean collapsed) {
            try {
                String tag = null;
                if (!collapsed) {
                    ParserUtil.expectStartObject(p);
                    tag = TagReader.readTag(p);
                }

                if (tag != null) {
                    throw new JsonParseException(p, "No subtype found that matches tag: \"" + tag + "\"");
                } else {
                    DeviceKeyRecord publicKeyInfo = null;
                    // Boxed so a missing "key_version" can be told apart from a value of 0.
                    Long keyVersion = null;

                    while(p.s() == JsonToken.FIELD_NAME) {
                        String field = p.r();
                        p.o0();
                        if ("public_key_info".equals(field)) {
                            publicKeyInfo = DeviceKeyRecord.Serializer.INSTANCE.a(p);
                        } else if ("key_version".equals(field)) {
                            keyVersion = (Long)PrimitiveSerializers.longSerializer().a(p);
                        } else {
                            ParserUtil.skipValue(p);
                        }
                    }

                    if (publicKeyInfo == null) {
                        throw new JsonParseException(p, "Required field \"public_key_info\" missing.");
                    } else if (keyVersion == null) {
                        throw new JsonParseException(p, "Required field \"key_version\" missing.");
                    } else {
                        // keyVersion is unboxed here, which is safe because null was ruled out
                        // just above.
                        KeyRecord value = new KeyRecord(publicKeyInfo, keyVersion);
                        if (!collapsed) {
                            ParserUtil.expectEndObject(p);
                        }

                        Checks.check(value, value.toJsonString());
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
