/*
 * Immutable pairing of a variant name with a double possibility, plus a Stone StructSerializer
 * that converts it to and from a JSON object. The constructor refuses only a null name; the number
 * is stored without a range check. VariantAllocation reads and writes its lists through this
 * INSTANCE, so the "variant" and "possibility" names are what appear in each array element.
 */
package app.alrero;

import com.fasterxml.jackson.core.JsonParseException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dropbox.core.stone.CompositeSerializer;
import com.dropbox.core.stone.StoneDeserializerLogger;
import com.dropbox.core.stone.StoneSerializer;
import com.dropbox.core.stone.StoneSerializers;
import com.dropbox.core.stone.StructSerializer;

import java.io.IOException;

public class VariantPossibility {
    // field variant     (required)
    // field possibility     (required)
    public final String variant;
    public final double possibility;


    /**
     * Initializes a new instance of {@link VariantPossibility} with the specified {@link #variant}
     * and {@link #possibility} .
     */
    public VariantPossibility(String variant, double possibility) {
        // Only null is refused; an empty name passes, which the no-argument constructor and a
        // deserialized object lacking "variant" both depend on.
        if (variant == null) {
            throw new IllegalArgumentException("Required value for 'variant' is null");
        }
        this.variant = variant;
        this.possibility = possibility;
    }

    /**
     * Initializes a new instance of {@link VariantPossibility} with all default
     * fields.
     */
    public VariantPossibility() {
        this("", 0.0);
    }

    /**
     * Returns a JSON string that represents this object.
     */
    public String toJson() {
        return VariantPossibilitySerializer.INSTANCE.serialize(this, true);
    }

    /**
     * Returns a JSON string representation of this object.
     *
     * @return JSON string representation of the JSON object
     */
    @Override
    public String toString() {
        return VariantPossibilitySerializer.INSTANCE.serialize(this, false);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (obj == null) {
            return false;
        } else if (obj.getClass().equals(this.getClass())) {
            VariantPossibility other = (VariantPossibility) obj;
            // variant is never null after construction, so its equals call needs no guard; the
            // possibility is compared with ==.
            return ((this.variant == other.variant) || (this.variant.equals(other.variant)))
            	&& this.possibility == other.possibility;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return java.util.Arrays.hashCode(new Object[] {this.variant, this.possibility});
    }

    public static class VariantPossibilitySerializer extends StructSerializer<VariantPossibility> {

        public static final VariantPossibilitySerializer INSTANCE = new VariantPossibilitySerializer();

        @Override
        public void serialize(VariantPossibility value, JsonGenerator g, boolean collapse)
            throws IOException
        {
            if (!collapse) {
                g.writeStartObject();
            }
            // Both fields are always written; new VariantPossibility("A", 0.25) writes
            // {"variant":"A","possibility":0.25} when not collapsed.
            g.writeFieldName("variant");
            StoneSerializers.string().serialize(value.variant, g);
            g.writeFieldName("possibility");
            StoneSerializers.float64().serialize(value.possibility, g);
            if (!collapse) {
                g.writeEndObject();
            }
        }

        @Override
        public VariantPossibility deserialize (JsonParser p, boolean collapse)
            throws IOException, JsonParseException
        {
            String tag = null;
            // With collapse true the enclosing object is already open, so no brace or tag is read
            // here and the caller consumes the closing brace.
            if (!collapse) {
                StoneSerializer.expectStartObject(p);
                tag = CompositeSerializer.readTag(p);
            }
            if (tag != null) {
                // this value is in a subtype
                throw new JsonParseException(p, "No subtype found that matches tag: \"" + tag + "\"");
            }
            // Missing fields fall back to an empty name and 0.0, so {} becomes a variant "" with
            // possibility 0.0.
            String variant = "";
            Double possibility = 0.0;
            // Each pass reads one field name, steps onto its value and lets the matching
            // deserializer consume it; unknown fields are skipped and a repeated field keeps its
            // last value.
            while (p.currentToken() == JsonToken.FIELD_NAME) {
                String n = p.currentName();
                p.nextToken();
                if ("variant".equals(n)) {
                    variant = StoneSerializers.string().deserialize(p);
                } else if ("possibility".equals(n)) {
                    possibility = StoneSerializers.float64().deserialize(p);
                } else {
                    // unknown field
                    StoneSerializer.skipValue(p);
                }
            }
            VariantPossibility value = new VariantPossibility(variant,
                possibility.doubleValue());
            if (!collapse) {
                StoneSerializer.expectEndObject(p);
            }
            // Hands the finished value and its JSON text to the library's deserializer logger
            // before returning.
            StoneDeserializerLogger.log(value, value.toJson());
            return value;
        }
    }
}
