/*
 * Models a JSON object with one string field, token, and converts it to and from JSON with a
 * nested struct serializer from the Dropbox stone library. The constructor rejects null, so token
 * is never null, and equals and hashCode can use it directly. toJsonString and toString both go
 * through the shared INSTANCE serializer. The deserializer calls toJsonString on each value it
 * builds, for logging.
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

public class CcpaEmailToken {
    /**
     * The token id.
     */
    public final String token;

    /**
     * @param token The token id.
     */
    public CcpaEmailToken(String token) {
        if (token == null) {
            throw new IllegalArgumentException("Required value for 'token' is null");
        } else {
            this.token = token;
        }
    }

    public CcpaEmailToken() {
        // The no-arg form sets token to the empty string, the same default deserialize uses when
        // the token field is absent.
        this("");
    }

    /** The token id. */
    public String getToken() {
        return this.token;
    }

    /**
     * Returns a JSON string from this object.
     */
    public String toJsonString() {
        // Passes true as the serializer's pretty-print flag, whereas toString passes false, so the
        // two methods can format the same value differently.
        return CcpaEmailTokenSerializer.INSTANCE.serialize(this, true);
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
            // Comparing exact classes means a subclass instance never equals a CcpaEmailToken,
            // even when its token is the same.
            return false;
        } else {
            CcpaEmailToken other = (CcpaEmailToken)obj;
            // The reference check covers a shared string cheaply, and the equals call cannot throw
            // because the constructor never stores null.
            return this.token == other.token || this.token.equals(other.token);
        }
    }

    /** Returns a hash code for this object based on its elements. */
    public int hashCode() {
        return Arrays.hashCode(new Object[]{this.token});
    }

    /** Returns a JSON string from this object. */
    public String toString() {
        return CcpaEmailTokenSerializer.INSTANCE.serialize(this, false);
    }

    public static class CcpaEmailTokenSerializer extends StructSerializer<CcpaEmailToken> {
        public static final CcpaEmailToken.CcpaEmailTokenSerializer INSTANCE = new CcpaEmailToken.CcpaEmailTokenSerializer();

        @Override
        public void serialize(CcpaEmailToken value, JsonGenerator g, boolean collapse) throws IOException {
            // When collapse is true, the caller owns the enclosing object, so only the field name
            // and its value are written, with no braces.
            if (!collapse) {
                g.writeStartObject();
            }

            g.writeFieldName("token");
            StoneSerializers.string().serialize(value.token, g);
            if (!collapse) {
                g.writeEndObject();
            }

        }

        @Override
        public CcpaEmailToken deserialize(JsonParser p, boolean collapsed) {
            try {
                // Defaults to the empty string, so JSON without a token field still builds a valid
                // object instead of passing null to the constructor.
                String token = "";
                String tag = null;
                if (!collapsed) {
                    StoneSerializer.expectStartObject(p);
                    tag = CompositeSerializer.readTag(p);
                }

                // Any tag read from a non-collapsed object is rejected, because this struct has no
                // subtypes to dispatch to.
                if (tag != null) {
                    throw new JsonParseException(p, "No subtype found that matches tag: \"" + tag + "\"");
                } else {
                    // Fields may arrive in any order; a repeated token key keeps its last value,
                    // and unknown keys are skipped so that extra fields do not fail parsing.
                    while(p.currentToken() == JsonToken.FIELD_NAME) {
                        String field = p.currentName();
                        p.nextToken();
                        if ("token".equals(field)) {
                            token = StoneSerializers.string().deserialize(p);
                        } else {
                            StoneSerializer.skipValue(p);
                        }
                    }

                    CcpaEmailToken value = new CcpaEmailToken(token);
                    if (!collapsed) {
                        StoneSerializer.expectEndObject(p);
                    }

                    StoneDeserializerLogger.log(value, value.toJsonString());
                    return value;
                }
            } catch (Throwable t) {
                // rethrow never returns, and the throw keyword is there only for the compiler, so
                // checked Jackson exceptions leave this method unwrapped.
                throw rethrow(t);
            }
        }

        // Rethrows a checked exception without declaring it.
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
