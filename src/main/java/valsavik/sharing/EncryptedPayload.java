package valsavik.sharing;

import com.fasterxml.jackson.core.JsonParseException;

import java.io.IOException;
import java.util.Arrays;

/**
 * Immutable pair of encrypted data and nonce, both held as strings. Only null is checked; the
 * Base64 content is not validated here.
 */
public class EncryptedPayload {
    public final String base64EncryptedData;
    public final String base64Nonce;

    public EncryptedPayload(String base64EncryptedData, String base64Nonce) {
        // Empty strings pass these checks. Only null is refused.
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
        return EncryptedPayloadSerializer.INSTANCE.k(this, true);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (obj == null) return false;
        if (obj.getClass().equals(this.getClass())) {
            EncryptedPayload other = (EncryptedPayload) obj;
            // Two payloads are equal only when both strings match exactly, character for
            // character.
            return ((this.base64EncryptedData == other.base64EncryptedData) || (this.base64EncryptedData.equals(other.base64EncryptedData)))
                    && ((this.base64Nonce == other.base64Nonce) || (this.base64Nonce.equals(other.base64Nonce)));
        } else return false;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[] {base64EncryptedData, base64Nonce});
    }

    @Override
    public String toString() {
        return EncryptedPayloadSerializer.INSTANCE.k(this, false);
    }

    static
    public class EncryptedPayloadSerializer extends valsavik.g6.e<EncryptedPayload> {

        public static final EncryptedPayloadSerializer INSTANCE =
                new EncryptedPayloadSerializer();

        @Override
        public EncryptedPayload t(valsavik.a8.g p, boolean expectEndObject) {
            try {
                String base64EncryptedData = null;
                String base64Nonce = null;

                String tag = null;
                if (!expectEndObject) {
                    valsavik.g6.c.h(p);
                    tag = valsavik.g6.a.r(p);
                }
                if (tag != null) {
                    throw new JsonParseException(p, "No subtype found that matches tag: \"" + tag + "\"");
                }
                // Fields may come in either order, and extra fields are skipped.
                while (p.s() == valsavik.a8.i.FIELD_NAME) {
                    String field = p.r();
                    p.o0();
                    if ("base64_encrypted_data".equals(field)) {
                        base64EncryptedData = valsavik.g6.d.j()
                            .a(p);
                    } else if ("base64_nonce".equals(field)) {
                        base64Nonce = valsavik.g6.d.j()
                            .a(p);
                    } else {
                        valsavik.g6.c.p(p);
                    }
                }
                // Both fields are required, and a missing one is reported with its JSON name.
                if (base64EncryptedData == null) {
                    throw new JsonParseException(p, "Required field \"base64_encrypted_data\" missing.");
                }
                if (base64Nonce == null) {
                    throw new JsonParseException(p, "Required field \"base64_nonce\" missing.");
                }
                EncryptedPayload value = new EncryptedPayload(base64EncryptedData, base64Nonce);
                if (!expectEndObject) {
                    valsavik.g6.c.e(p);
                }
                valsavik.g6.b.a(value, value.toJsonString());
                return value;
            } catch (Throwable t) {
                throw rethrow(t);
            }
        }

        @Override
        public void u(EncryptedPayload value, valsavik.a8.e g, boolean collapse)
            throws IOException {
            if (!collapse) {
                g.t1();
            }
            g.H("base64_encrypted_data");
            valsavik.g6.d.j()
                .l(value.base64EncryptedData, g);
            g.H("base64_nonce");
            valsavik.g6.d.j()
                .l(value.base64Nonce, g);
            if (!collapse) {
                g.E();
            }
        }

        // Throws a checked exception without declaring it.
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
