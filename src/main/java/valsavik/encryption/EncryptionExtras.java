package valsavik.encryption;

import com.fasterxml.jackson.core.JsonParseException;

import valsavik.a8.JsonGenerator;
import valsavik.a8.JsonParser;
import valsavik.a8.JsonToken;
import valsavik.g6.StructSerializer;

import java.io.IOException;
import java.util.Arrays;

/**
 * An authentication tag and nonce pair. Both are required when parsing JSON; the constructor
 * accepts nulls.
 */
public class EncryptionExtras {
    public final byte[] authTag;
    public final byte[] nonce;

    public EncryptionExtras(byte[] authTag, byte[] nonce) {
        this.authTag = authTag;
        this.nonce = nonce;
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
            EncryptionExtras encryptionExtras = (EncryptionExtras) obj;
            // Equality is by array identity, so parsed copies with the same bytes still compare
            // unequal.
            return this.authTag == encryptionExtras.authTag && this.nonce == encryptionExtras.nonce;
        }
        return false;
    }

    public int hashCode() {
        Object[] values = {this.authTag, this.nonce};
        return Arrays.hashCode(values);
    }

    public String toString() {
        return Serializer.INSTANCE.k(this, false);
    }

    public static class Serializer extends StructSerializer<EncryptionExtras> {
        public static final Serializer INSTANCE = new Serializer();

        @Override // valsavik.g6.StructSerializer
        public void u(EncryptionExtras encryptionExtras, JsonGenerator jsonGenerator, boolean collapse) throws IOException {
            if (!collapse) {
                jsonGenerator.t1();
            }
            // Both fields are always written, even if null, unlike the optional fields in the
            // other structs.
            jsonGenerator.H("auth_tag");
            valsavik.g6.d.b().l(encryptionExtras.authTag, jsonGenerator);
            jsonGenerator.H("nonce");
            valsavik.g6.d.b().l(encryptionExtras.nonce, jsonGenerator);
            if (!collapse) {
                jsonGenerator.E();
            }
        }

        @Override // valsavik.g6.StructSerializer
        public EncryptionExtras t(JsonParser jsonParser, boolean collapse) {
            try {
                String tag;
                if (collapse) {
                    tag = null;
                } else {
                    valsavik.g6.c.h(jsonParser);
                    tag = valsavik.g6.a.r(jsonParser);
                }
                if (tag != null) {
                    throw new JsonParseException(jsonParser, "No subtype found that matches tag: \"" + tag + "\"");
                }
                byte[] authTag = null;
                byte[] nonce = null;
                while (jsonParser.s() == JsonToken.FIELD_NAME) {
                    String fieldName = jsonParser.r();
                    jsonParser.o0();
                    if ("auth_tag".equals(fieldName)) {
                        authTag = valsavik.g6.d.b().a(jsonParser);
                    } else if ("nonce".equals(fieldName)) {
                        nonce = valsavik.g6.d.b().a(jsonParser);
                    } else {
                        // Unrecognised fields are skipped so that the object can be extended
                        // later.
                        valsavik.g6.c.p(jsonParser);
                    }
                }
                // Once the loop has finished, presence is checked in a fixed order, so auth_tag is
                // reported missing ahead of nonce.
                if (authTag == null) {
                    throw new JsonParseException(jsonParser, "Required field \"auth_tag\" missing.");
                } else if (nonce == null) {
                    throw new JsonParseException(jsonParser, "Required field \"nonce\" missing.");
                } else {
                    EncryptionExtras encryptionExtras = new EncryptionExtras(authTag, nonce);
                    if (!collapse) {
                        valsavik.g6.c.e(jsonParser);
                    }
                    valsavik.g6.b.a(encryptionExtras, encryptionExtras.toJson());
                    return encryptionExtras;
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
