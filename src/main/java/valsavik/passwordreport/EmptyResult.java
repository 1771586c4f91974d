package valsavik.passwordreport;

import com.fasterxml.jackson.core.JsonParseException;

import valsavik.a8.JsonGenerator;
import valsavik.a8.JsonParser;
import valsavik.g6.StructSerializer;

import java.io.IOException;

/**
 * An empty result.
 */
public class EmptyResult {

    /**
     * Has no fields, so every instance is equal to every other and all share one hash.
     */
    public String toJsonString() {
        return Serializer.instance.k(this, true);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (obj == null) return false;
        if (!obj.getClass().equals(this.getClass())) return false;
        EmptyResult other = (EmptyResult) obj;
        // Any two instances of exactly this class are equal.
        return (true);
    }

    @Override
    public int hashCode() {
        // A class-based hash keeps the hashes of equal instances the same.
        return this.getClass().toString().hashCode();
    }

    @Override
    public String toString() {
        return Serializer.instance.k(this, false);
    }

    static public class Serializer extends StructSerializer<EmptyResult> {
        public static final Serializer instance = new Serializer();

        @Override
        public EmptyResult t(JsonParser jp, boolean collapsed) {
            try {
                String tag = null;
                if (!collapsed) {
                    valsavik.g6.c.h(jp);
                    tag = valsavik.g6.a.r(jp);
                }
                // Any .tag present is rejected, because this struct has no subtypes.
                if (tag != null) throw new JsonParseException(jp, "No subtype found that matches tag: \"" + tag + "\"");
                EmptyResult value = new EmptyResult();
                if (!collapsed) {
                    valsavik.g6.c.e(jp);
                }
                valsavik.g6.b.a(value, value.toJsonString());
                return value;
            } catch (Throwable t) {
                throw rethrow(t);
            }
        }

        @Override
        public void u(EmptyResult value, JsonGenerator jg, boolean collapsed) throws IOException {
            // Collapsed form writes nothing. Otherwise the result is an empty object, {}.
            if (!collapsed) {
                jg.t1();
            }
            if (!collapsed) {
                jg.E();
            }
        }

        // Rethrows checked exceptions without declaring them.
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

    }
}
