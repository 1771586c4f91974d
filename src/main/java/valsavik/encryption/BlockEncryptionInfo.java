package valsavik.encryption;

import com.fasterxml.jackson.core.JsonParseException;

import valsavik.a8.JsonGenerator;
import valsavik.a8.JsonParser;
import valsavik.a8.JsonToken;
import valsavik.g6.StructSerializer;

import java.io.IOException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Block-level encryption data. Only the two byte arrays are required when parsing JSON; both
 * extras fields may be null.
 */
public class BlockEncryptionInfo {
    public final List<EncryptionExtras> blockEncryptionExtras;
    public final byte[] encryptedHmacKey;
    public final EncryptionExtras hmacKeyEncryptionExtras;
    public final byte[] setAuthTag;

    public BlockEncryptionInfo(byte[] setAuthTag, byte[] encryptedHmacKey, List<EncryptionExtras> blockEncryptionExtras, EncryptionExtras hmacKeyEncryptionExtras) {
        this.setAuthTag = setAuthTag;

        // A null list is allowed, but a list holding a null item is rejected, so the serializer
        // never meets a null element.
        if (blockEncryptionExtras != null) {
            Iterator iterator = blockEncryptionExtras.iterator();

            while(iterator.hasNext()) {
                EncryptionExtras item = (EncryptionExtras)iterator.next();
                if(item == null) {
                    throw new IllegalArgumentException("An item in list \'blockEncryptionExtras\' is null");
                }
            }
        }

        this.blockEncryptionExtras = blockEncryptionExtras;
        this.encryptedHmacKey = encryptedHmacKey;
        this.hmacKeyEncryptionExtras = hmacKeyEncryptionExtras;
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
            BlockEncryptionInfo blockEncryptionInfo = (BlockEncryptionInfo) obj;
            // Byte arrays are compared by reference, so two objects parsed from the same JSON are
            // not equal unless they share the arrays.
            return this.setAuthTag == blockEncryptionInfo.setAuthTag && this.encryptedHmacKey == blockEncryptionInfo.encryptedHmacKey && ((this.blockEncryptionExtras == blockEncryptionInfo.blockEncryptionExtras || (this.blockEncryptionExtras != null && this.blockEncryptionExtras.equals(blockEncryptionInfo.blockEncryptionExtras))) && (this.hmacKeyEncryptionExtras == blockEncryptionInfo.hmacKeyEncryptionExtras || (this.hmacKeyEncryptionExtras != null && this.hmacKeyEncryptionExtras.equals(blockEncryptionInfo.hmacKeyEncryptionExtras))));
        }
        return false;
    }

    public int hashCode() {
        // Arrays.hashCode uses the arrays' identity hashes here, matching the reference comparison
        // in equals.
        Object[] values = {this.setAuthTag, this.blockEncryptionExtras, this.encryptedHmacKey, this.hmacKeyEncryptionExtras};
        return Arrays.hashCode(values);
    }

    public String toString() {
        return Serializer.INSTANCE.k(this, false);
    }

    public static class Serializer extends StructSerializer<BlockEncryptionInfo> {
        public static final Serializer INSTANCE = new Serializer();

        @Override // valsavik.g6.StructSerializer
        public void u(BlockEncryptionInfo blockEncryptionInfo, JsonGenerator jsonGenerator, boolean collapse) throws IOException {
            if (!collapse) {
                jsonGenerator.t1();
            }
            jsonGenerator.H("set_auth_tag");
            valsavik.g6.d.b().l(blockEncryptionInfo.setAuthTag, jsonGenerator);
            jsonGenerator.H("encrypted_hmac_key");
            valsavik.g6.d.b().l(blockEncryptionInfo.encryptedHmacKey, jsonGenerator);
            // Optional fields are left out entirely when null, rather than written as JSON null.
            if (blockEncryptionInfo.blockEncryptionExtras != null) {
                jsonGenerator.H("block_encryption_extras");
                valsavik.g6.d.h(valsavik.g6.d.f(EncryptionExtras.Serializer.INSTANCE)).l(blockEncryptionInfo.blockEncryptionExtras, jsonGenerator);
            }
            if (blockEncryptionInfo.hmacKeyEncryptionExtras != null) {
                jsonGenerator.H("hmac_key_encryption_extras");
                valsavik.g6.d.i(EncryptionExtras.Serializer.INSTANCE).l(blockEncryptionInfo.hmacKeyEncryptionExtras, jsonGenerator);
            }
            if (!collapse) {
                jsonGenerator.E();
            }
        }

        @Override // valsavik.g6.StructSerializer
        public BlockEncryptionInfo t(JsonParser jsonParser, boolean collapse) {
            try {
                String tag;
                // A collapsed struct is nested inside a union's object, so there is no start token
                // or tag to read.
                if (collapse) {
                    tag = null;
                } else {
                    valsavik.g6.c.h(jsonParser);
                    tag = valsavik.g6.a.r(jsonParser);
                }
                // Any tag found at this point is rejected, because this type has no subtypes.
                if (tag != null) {
                    throw new JsonParseException(jsonParser, "No subtype found that matches tag: \"" + tag + "\"");
                }
                byte[] setAuthTag = null;
                List list = null;
                EncryptionExtras encryptionExtras = null;
                byte[] encryptedHmacKey = null;
                while (jsonParser.s() == JsonToken.FIELD_NAME) {
                    String fieldName = jsonParser.r();
                    jsonParser.o0();
                    if ("set_auth_tag".equals(fieldName)) {
                        setAuthTag = valsavik.g6.d.b().a(jsonParser);
                    } else if ("encrypted_hmac_key".equals(fieldName)) {
                        encryptedHmacKey = valsavik.g6.d.b().a(jsonParser);
                    } else if ("block_encryption_extras".equals(fieldName)) {
                        list = valsavik.g6.d.h(valsavik.g6.d.f(EncryptionExtras.Serializer.INSTANCE)).a(jsonParser);
                    } else if ("hmac_key_encryption_extras".equals(fieldName)) {
                        encryptionExtras = valsavik.g6.d.i(EncryptionExtras.Serializer.INSTANCE).a(jsonParser);
                    } else {
                        // Unknown fields are skipped, so newer JSON with extra fields still
                        // parses.
                        valsavik.g6.c.p(jsonParser);
                    }
                }
                if (setAuthTag == null) {
                    throw new JsonParseException(jsonParser, "Required field \"set_auth_tag\" missing.");
                } else if (encryptedHmacKey == null) {
                    throw new JsonParseException(jsonParser, "Required field \"encrypted_hmac_key\" missing.");
                } else {
                    BlockEncryptionInfo blockEncryptionInfo = new BlockEncryptionInfo(setAuthTag, encryptedHmacKey, list, encryptionExtras);
                    if (!collapse) {
                        valsavik.g6.c.e(jsonParser);
                    }
                    // The freshly built value is passed along with its own JSON form before it is
                    // returned.
                    valsavik.g6.b.a(blockEncryptionInfo, blockEncryptionInfo.toJson());
                    return blockEncryptionInfo;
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
