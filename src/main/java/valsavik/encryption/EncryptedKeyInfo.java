package valsavik.encryption;

import com.fasterxml.jackson.core.JsonParseException;

import valsavik.a8.JsonGenerator;
import valsavik.a8.JsonParser;
import valsavik.a8.JsonToken;
import valsavik.g6.StructSerializer;

import java.io.IOException;
import java.util.Arrays;

/**
 * Both arrays are required when parsing, but the constructor itself accepts nulls.
 */
public class EncryptedKeyInfo {
    public final byte[] encryptedKeyData;
    public final byte[] encryptionExtras;

    public EncryptedKeyInfo(byte[] encryptedKeyData, byte[] encryptionExtras) {
        this.encryptedKeyData = encryptedKeyData;
        this.encryptionExtras = encryptionExtras;
    }

    public String toJson() {
        return Serializer.INSTANCE.k(this, true);
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (obj.getClass().equals(getClass())) {
            EncryptedKeyInfo encryptedKeyInfo = (EncryptedKeyInfo) obj;
            // Arrays are compared by reference, not by content.
            return this.encryptedKeyData == encryptedKeyInfo.encryptedKeyData && this.encryptionExtras == encryptedKeyInfo.encryptionExtras;
        }
        return false;
    }

    public int hashCode() {
        Object[] values = {this.encryptedKeyData, this.encryptionExtras};
        return Arrays.hashCode(values);
    }

    public String toString() {
        return Serializer.INSTANCE.k(this, false);
    }

    public static class Serializer extends StructSerializer<EncryptedKeyInfo> {
        public static final Serializer INSTANCE = new Serializer();

        @Override // valsavik.g6.StructSerializer
        public void u(EncryptedKeyInfo encryptedKeyInfo, JsonGenerator jsonGenerator, boolean collapse) throws IOException {
            if (!collapse) {
                jsonGenerator.t1();
            }
            jsonGenerator.H("encrypted_key_data");
            valsavik.g6.d.b().l(encryptedKeyInfo.encryptedKeyData, jsonGenerator);
            jsonGenerator.H("encryption_extras");
            valsavik.g6.d.b().l(encryptedKeyInfo.encryptionExtras, jsonGenerator);
            if (!collapse) {
                jsonGenerator.E();
            }
        }

        @Override // valsavik.g6.StructSerializer
        public EncryptedKeyInfo t(JsonParser jsonParser, boolean collapse) {
            try {
                String tag;
                byte[] readKeyData;
                byte[] readExtras;
                if (collapse) {
                    tag = null;
                } else {
                    valsavik.g6.c.h(jsonParser);
                    tag = valsavik.g6.a.r(jsonParser);
                }
                if (tag != null) {
                    throw new JsonParseException(jsonParser, "No subtype found that matches tag: \"" + tag + "\"");
                }
                byte[] encryptedKeyData = null;
                byte[] encryptionExtras = null;
                // Each branch sets both temporaries, so that the field not read this round keeps
                // its earlier value. A repeated field overwrites the earlier one.
                while (jsonParser.s() == JsonToken.FIELD_NAME) {
                    String fieldName = jsonParser.r();
                    jsonParser.o0();
                    if ("encrypted_key_data".equals(fieldName)) {
                        readKeyData = valsavik.g6.d.b().a(jsonParser);
                        readExtras = encryptionExtras;
                    } else if ("encryption_extras".equals(fieldName)) {
                        readExtras = valsavik.g6.d.b().a(jsonParser);
                        readKeyData = encryptedKeyData;
                    } else {
                        valsavik.g6.c.p(jsonParser);
                        readKeyData = encryptedKeyData;
                        readExtras = encryptionExtras;
                    }
                    encryptionExtras = readExtras;
                    encryptedKeyData = readKeyData;
                }
                // Presence is checked after the loop, so the fields may appear in any order.
                if (encryptedKeyData == null) {
                    throw new JsonParseException(jsonParser, "Required field \"encrypted_key_data\" missing.");
                } else if (encryptionExtras == null) {
                    throw new JsonParseException(jsonParser, "Required field \"encryption_extras\" missing.");
                } else {
                    EncryptedKeyInfo encryptedKeyInfo = new EncryptedKeyInfo(encryptedKeyData, encryptionExtras);
                    if (!collapse) {
                        valsavik.g6.c.e(jsonParser);
                    }
                    valsavik.g6.b.a(encryptedKeyInfo, encryptedKeyInfo.toJson());
                    return encryptedKeyInfo;
                }
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        // Passes checked exceptions through, since t declares none.
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
