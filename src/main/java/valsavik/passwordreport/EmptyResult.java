/*
 * Models an API result that has no fields, and converts it to and from JSON through a nested Stone
 * struct serializer. toJsonString and toString both pass this to the one shared Serializer
 * instance and differ only in the boolean flag they hand to it. Equality and hashing depend only
 * on the runtime class, so any two instances of the same class are equal. Reading accepts an empty
 * object, or nothing at all when the value is collapsed into an enclosing object.
 */
package valsavik.passwordreport;

import com.fasterxml.jackson.core.JsonParseException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.dropbox.core.stone.StructSerializer;

import java.io.IOException;

/**
 * An empty result.
 */
public class EmptyResult {

    public String toJsonString() {
        return Serializer.instance.serialize(this, true);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (obj == null) return false;
        if (!obj.getClass().equals(this.getClass())) return false;
        EmptyResult other = (EmptyResult) obj;
        // The class check above already ensures both are the same type, and there are no fields to
        // compare, so the result is true.
        return (true);
    }

    @Override
    public int hashCode() {
        // The hash comes from the class name, so every instance shares one hash code, consistent
        // with equals.
        return this.getClass().toString().hashCode();
    }

    @Override
    public String toString() {
        return Serializer.instance.serialize(this, false);
    }

    static public class Serializer extends StructSerializer<EmptyResult> {
        public static final Serializer instance = new Serializer();

        @Override
        public EmptyResult deserialize(JsonParser jp, boolean collapsed) {
            try {
                String tag = null;
                // In the uncollapsed form, the method requires '{' and then reads an optional .tag
                // field.
                if (!collapsed) {
                    com.dropbox.core.stone.StoneSerializer.expectStartObject(jp);
                    tag = com.dropbox.core.stone.CompositeSerializer.readTag(jp);
                }
                // This type has no subtypes, so any tag at all is rejected.
                if (tag != null) throw new JsonParseException(jp, "No subtype found that matches tag: \"" + tag + "\"");
                EmptyResult value = new EmptyResult();
                if (!collapsed) {
                    com.dropbox.core.stone.StoneSerializer.expectEndObject(jp);
                }
                com.dropbox.core.stone.StoneDeserializerLogger.log(value, value.toJsonString());
                return value;
            } catch (Throwable t) {
                throw rethrow(t);
            }
        }

        @Override
        public void serialize(EmptyResult value, JsonGenerator jg, boolean collapsed) throws IOException {
            // When collapsed, nothing is written; otherwise the output is exactly {}.
            if (!collapsed) {
                jg.writeStartObject();
            }
            if (!collapsed) {
                jg.writeEndObject();
            }
        }

        // Rethrows checked exceptions without declaring them.
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // The cast is unchecked and erased, so the original throwable propagates unchanged.
            // The RuntimeException return type lets callers write "throw rethrow(t)" to satisfy
            // the compiler's flow analysis.
            throw (T) thrown;
        }

    }
}
